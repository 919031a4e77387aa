/* Stand-in for the SpinyTech ModularizationArchitecture "macore" library (not served): the application
 * base that creates the logic classes registered for the current process. One process here. */
package com.spinytech.macore;

import android.app.Application;
import android.os.Build;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class MaApplication extends Application {

    private static MaApplication sInstance;

    private final List<LogicEntry> mLogicEntries = new ArrayList<>();

    /**
     * Only onCreate reaches the logic classes in this stub, whereas the library also passes
     * onTerminate, onLowMemory, onTrimMemory and configuration changes on to them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        initializeAllProcessRouter();
        initializeLogic();

        // Higher priority first; the sort is stable, so equal priorities keep registration order.
        Collections.sort(mLogicEntries, new Comparator<LogicEntry>() {
            @Override
            public int compare(LogicEntry lhs, LogicEntry rhs) {
                return rhs.priority - lhs.priority;
            }
        });
        String processName = currentProcessName();
        for (LogicEntry entry : mLogicEntries) {
            if (!entry.processName.equals(processName)) {
                continue;
            }
            try {
                BaseApplicationLogic logic = entry.logicClass.newInstance();
                logic.setApplication(this);
                logic.onCreate();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("cannot create " + entry.logicClass.getName(), e);
            }
        }
    }

    public static MaApplication getMaApplication() {
        return sInstance;
    }

    /**
     * Registers a logic class to be created in onCreate when running in the process processName.
     */
    protected void registerApplicationLogic(String processName, int priority,
                                            Class<? extends BaseApplicationLogic> logicClass) {
        mLogicEntries.add(new LogicEntry(processName, priority, logicClass));
    }

    public abstract void initializeAllProcessRouter();

    protected abstract void initializeLogic();

    /**
     * The stub never calls this, while the library reads it in onCreate to decide whether to start
     * its cross-process router.
     */
    public abstract boolean needMultipleProcess();

    private String currentProcessName() {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        return (name == null || name.isEmpty()) ? getPackageName() : name;
    }

    private static class LogicEntry {
        final String processName;
        final int priority;
        final Class<? extends BaseApplicationLogic> logicClass;

        LogicEntry(String processName, int priority, Class<? extends BaseApplicationLogic> logicClass) {
            this.processName = processName;
            this.priority = priority;
            this.logicClass = logicClass;
        }
    }
}
