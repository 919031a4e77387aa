/*
 * Abstract base for a player cell that declares the stream lifecycle (connect, pause, resume,
 * disconnect), native callback handling and visual changes for subclasses to implement. update can
 * be called from any thread: it packs a command and its data into a message for a handler on the
 * main looper, which passes them to the subclass's refresh on the main thread. Commands are
 * delivered in the order they are posted.
 */
package com.dratelor.newplay.glass.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.newplay.bean.Glass;

public abstract class BaseGlass extends RecyclerView.ViewHolder {

    private final int REFRESH_CONTENT = 1;

    /**
     * There is one handler per instance, and it is always bound to the main looper, whatever
     * thread constructs the cell.
     */
    private InternalHandler sHandler = new InternalHandler(Looper.getMainLooper());

    /**
     * Declared volatile so that a write from one thread is seen by readers on other threads.
     */
    protected volatile boolean isVisibleToUser;

    public BaseGlass(View itemView) {
        super(itemView);
    }

    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser = visibleToUser;
    }

    /**
     * 最终暂停方法，回收资源
     */
    public abstract void disconnect();

    /**
     * 串流从pause状态恢复
     */
    public abstract void resume();

    /**
     * 连接串流，首次播放
     */
    public abstract void connect(boolean autoLogin);

    /**
     * 刷新view显示，在主线程执行
     *
     * @param what 分发命令
     * @param obj  数据
     */
    public abstract void refresh(int what, Object obj);

    /**
     * 交互层点击处理
     *
     * @param comd 交互命令
     */
    public abstract void doInteraction(String comd);

    /**
     * native 回调处理
     */
    public abstract void handleNativeCallback(int msgId, int payload1, int payload2, Object payload3);

    /**
     * 窗口尺寸切换
     */
    public abstract void changeGlassSize(Glass.Size size);

    /**
     * 背景边框颜色变化
     */
    public abstract void changeBorderColor(int color);

    /**
     * 显示告警声音图标
     */
    public abstract void showAlarmSound(boolean visibility);

    /**
     * 显示方向图标
     */
    public abstract void showYtDirectionIcon(int direction);

    /**
     * 隐藏方向图标
     */
    public abstract void hiddenYtDirectionIcon();

    /**
     * 串流暂停，自动或手动
     */
    public abstract void pause();

    /**
     * 刷新命令，最终执行方法
     *
     * @param commandType 分发命令
     * @param obj         数据
     */
    public void update(int commandType, Object obj) {
        // The message comes from the handler's pool. what marks it as a refresh, arg1 carries the
        // command and obj carries the data, so update(33, 0) arrives as refresh(33, 0) on the main
        // thread.
        Message msg = sHandler.obtainMessage(REFRESH_CONTENT);
        msg.arg1 = commandType;
        msg.obj = obj;
        sHandler.sendMessage(msg);
    }

    private class InternalHandler extends Handler {

        InternalHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what are dropped.
            if (msg.what == REFRESH_CONTENT) {
                refresh(msg.arg1, msg.obj);
            }
        }
    }
}
