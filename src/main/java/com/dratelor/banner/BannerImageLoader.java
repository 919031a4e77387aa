/*
 * Turns slides of a banner carousel into views, and fills native ad content into those views.
 * createImageView inflates the item_slider_banner layout for a slide, and displayImage then looks
 * up its child views into fields and loads the slide's AdBean.AdListBean file path into iv_icon
 * with Glide. showAd and renderAdUi read those same fields to bind a NativeUnifiedADData ad. So
 * they act on whichever slide displayImage handled last, and displayImage must run before them.
 * renderAdUi picks what to draw from the ad's pattern type; showAd then picks between the video
 * view and the poster, wires listeners and sets the action button text.
 */
package com.dratelor.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.bean.AdBean;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class BannerImageLoader implements ImageLoaderInterface {
    private static final String TAG = "BannerImageLoader";
    Banner mSliderBanner;
    /**
     * Action button whose label updateAdAction keeps in step with the ad's status. It is made
     * invisible when the ad supplies call-to-action text.
     */
    private Button mDownloadButton = null; // 下载类广告的样式

    // Ad component
    private MediaView mMediaView;
    private ImageView mImagePoster;
    private RelativeLayout mADInfoContainer;
    private NativeAdContainer mContainer;
    private View mButtonsContainer;
    private Button mPlayButton;
    private Button mPauseButton;
    private Button mStopButton;
    private CheckBox mMuteButton;
    private Button mCTAButton;
    private long startTime = 0;

    private FrameLayout customContainer;
    private ImageView iconImageView;


    /**
     * Only stores the banner; all view lookups happen later in displayImage.
     */
    public BannerImageLoader(Banner bv) {
        mSliderBanner = bv;
    }

    @Override
    public void displayImage(Context context, Object path, final View emptyView) {
        Log.i("YBLAD", " display  imager  11111     ");
        // 实例化 Ad component 对象
        mMediaView = (MediaView) emptyView.findViewById(R.id.gdt_media_view);
        customContainer = (FrameLayout) emptyView.findViewById(R.id.custom_container);
        mImagePoster = (ImageView) emptyView.findViewById(R.id.img_poster);
        iconImageView = (ImageView) emptyView.findViewById(R.id.img_logo);
        mADInfoContainer = (RelativeLayout) emptyView.findViewById(R.id.ad_info_container);

        mDownloadButton = (Button) emptyView.findViewById(R.id.btn_download);
        mCTAButton = (Button) emptyView.findViewById(R.id.btn_cta);
        mContainer = (NativeAdContainer) emptyView.findViewById(R.id.native_ad_container);
        // Roots AQuery at the slide's R.id.root view, so the later mAQuery.id(...) lookups in
        // renderAdUi search only inside this slide.
        mAQuery = new AQuery(emptyView.findViewById(R.id.root));
        mButtonsContainer = emptyView.findViewById(R.id.video_btns_container);
        mPlayButton = (Button) emptyView.findViewById(R.id.btn_play);
        mPauseButton = (Button) emptyView.findViewById(R.id.btn_pause);
        mStopButton = (Button) emptyView.findViewById(R.id.btn_stop);
        mMuteButton = (CheckBox) emptyView.findViewById(R.id.btn_mute);


        ImageView iv_icon = (ImageView) emptyView.findViewById(R.id.iv_icon);
        ImageView iv_ad_logo = (ImageView) emptyView.findViewById(R.id.iv_ad_logo);
        ImageView iv_advertiser_logo = (ImageView) emptyView.findViewById(R.id.iv_advertiser_logo);
        TextView tv_title = (TextView) emptyView.findViewById(R.id.tv_title);

        csj_container = (LinearLayout) emptyView.findViewById(R.id.csj_container);
        // Hidden on every bind, so that container never shows on a slide this method handles.
        csj_container.setVisibility(View.GONE);
        // The path must be an AdBean.AdListBean; any other type throws ClassCastException here,
        // and a null path fails at getFilePath.
        AdBean.AdListBean adListBean = (AdBean.AdListBean) path;
        // Uses the application context so the request is not tied to an activity. The default
        // slider image shows while loading and again if the load fails.
        Glide.with(context.getApplicationContext())
                .load(adListBean.getFilePath())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.slider_default_image)
                        .centerCrop()
                        .error(R.drawable.slider_default_image)
                        .centerCrop()
                ).into(iv_icon);
    }


    /**
     * Set in displayImage and read by renderAdUi, which therefore fails if it runs before any
     * slide has been displayed.
     */
    private AQuery mAQuery;


    /**
     * Non-app ads always get the browse label. For app ads the label is chosen from getAppStatus;
     * status 4 shows the progress, e.g. progress 37 gives "37%". Any status not listed falls back
     * to the browse label.
     */
    public static void updateAdAction(Button button, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            button.setText("浏览");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(ad.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    @Override
    public View createImageView(Context context) {
        // Inflated with no parent, so attaching the view is left to the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider_banner, null);
        return view;
    }

    /**
     * Renders text and images first, then binds the ad to the container and click targets. After
     * that it switches between the video and poster views by pattern type, and finally wires
     * events and the action and CTA buttons.
     */
    private void showAd(final Context context, final NativeUnifiedADData ad) {
        renderAdUi(context, ad);

        // Fixed height of 450 pixels at full width, centered; it is applied to whichever of the
        // media view or the poster is shown.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 450);
        layoutParams.gravity = Gravity.CENTER;
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mImagePoster);
        clickableViews.add(mDownloadButton);
        // Registers the poster and the download button as click targets inside mContainer.
        ad.bindAdToView(context, mContainer, null, clickableViews);

        // Video ads hide the poster and play in mMediaView instead.
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            mImagePoster.setVisibility(View.GONE);
            mMediaView.setVisibility(View.VISIBLE);
            mMediaView.setLayoutParams(layoutParams);

            MyLog.e(TAG, "GDT-ad.getAdPatternType()=" + ad.getAdPatternType() + "mImagePoster-gone+++mMediaView-visible");

            // Requests muted autoplay with the SDK's WIFI autoplay policy. Every media callback
            // below only logs.
            ad.bindMediaView(mMediaView, new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                            .build(),
                    new NativeADMediaListener() {

                        @Override
                        public void onVideoInit() {
                            Log.d(TAG, "onVideoInit: ");
                        }

                        @Override
                        public void onVideoLoading() {
                            Log.d(TAG, "onVideoLoading: ");
                        }

                        @Override
                        public void onVideoReady() {
                            Log.d(TAG, "onVideoReady");
                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            Log.d(TAG, "onVideoLoaded: ");
                        }

                        @Override
                        public void onVideoStart() {
                            Log.d(TAG, "onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            Log.d(TAG, "onVideoPause: ");
                        }

                        @Override
                        public void onVideoResume() {
                            Log.d(TAG, "onVideoResume: ");
                        }

                        @Override
                        public void onVideoCompleted() {
                            Log.d(TAG, "onVideoCompleted: ");
                        }

                        @Override
                        public void onVideoError(AdError error) {
                            Log.d(TAG, "onVideoError: ");
                        }

                        @Override
                        public void onVideoStop() {
                            Log.d(TAG, "onVideoStop");
                        }

                        @Override
                        public void onVideoClicked() {
                            Log.d(TAG, "onVideoClicked");
                        }
                    });

            // 视频播放控制按钮
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == mPlayButton) {
                        ad.startVideo();
                    } else if (v == mPauseButton) {
                        ad.pauseVideo();
                    } else if (v == mStopButton) {
                        ad.stopVideo();
                    }
                }
            };
            mPlayButton.setOnClickListener(listener);
            mPauseButton.setOnClickListener(listener);
            mStopButton.setOnClickListener(listener);

            // A checked box mutes the video, and an unchecked one unmutes it.
            mMuteButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ad.setVideoMute(isChecked);
                }
            });
        } else if (ad.getAdPatternType() == AdPatternType.NATIVE_1IMAGE_2TEXT ||
                ad.getAdPatternType() == AdPatternType.NATIVE_2IMAGE_2TEXT) {

            MyLog.e(TAG, "GDT-ad.getAdPatternType()=" + ad.getAdPatternType() + "mImagePoster-visible+++mMediaView-gone");
            mImagePoster.setVisibility(View.VISIBLE);
            mMediaView.setVisibility(View.GONE);
            mImagePoster.setLayoutParams(layoutParams);
            clickableViews.add(mImagePoster);
        }

        // Only a status change does more than log: it refreshes the download button's label.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
            }

            @Override
            public void onADClicked() {
                // The click URL is read from the static ext map of NativeUnifiedADData and cast to
                // String.
                String clickUrl = (String) NativeUnifiedADData.ext.get("clickUrl");
                Log.d(TAG, "onADClicked:  clickUrl: " + clickUrl);
            }

            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :" + error.getErrorCode() +
                        "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
                updateAdAction(mDownloadButton, ad);
            }
        });


        // Sets the label right away, because the listener above only updates it on later status
        // changes.
        updateAdAction(mDownloadButton, ad);


        // The CTA button is bound separately from the click targets given to bindAdToView.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mCTAButton);
        ad.bindCTAViews(clickViews);

        //设置ctaBt的文案内容
        String ctaText = ad.getCTAText();
        // With non-empty CTA text, the CTA button takes the download button's place. INVISIBLE
        // keeps the download button's space in the layout. With empty text, both buttons keep
        // their current visibility.
        if (!TextUtils.isEmpty(ctaText)) {
            mCTAButton.setText(ctaText);
            mCTAButton.setVisibility(View.VISIBLE);
            mDownloadButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Assigned and hidden in displayImage.
     */
    private LinearLayout csj_container;

    /**
     * 渲染广告UI
     *
     * @param ad
     */
    private void renderAdUi(Context context, NativeUnifiedADData ad) {
        int patternType = ad.getAdPatternType();
        MyLog.e(TAG, "GDT-renderAdUi-patternType=" + patternType);
        if (patternType == AdPatternType.NATIVE_2IMAGE_2TEXT || patternType == AdPatternType.NATIVE_VIDEO) {

            MyLog.e(TAG, "GDT-renderAdUi-ad.getIconUrl()=" + ad.getIconUrl());
            MyLog.e(TAG, "GDT-renderAdUi-ad.getImgUrl()=" + ad.getImgUrl());

            Glide.with(context.getApplicationContext())
                    .load(ad.getImgUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.slider_default_image)
                            .error(R.drawable.slider_default_image)
                            .fitCenter()
                    ).into(mImagePoster);
            Glide.with(context.getApplicationContext())
                    .load(ad.getIconUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.slider_default_image)
                            .error(R.drawable.slider_default_image)
                            .fitCenter()
                    ).into(iconImageView);
            mAQuery.id(R.id.text_title).text(ad.getTitle());
            mAQuery.id(R.id.text_desc).text(ad.getDesc());

            MyLog.e(TAG, "GDT-renderAdUi-ad.getTitle()=" + ad.getTitle());
            MyLog.e(TAG, "GDT-renderAdUi-ad.getDesc()=" + ad.getDesc());

        } else if (patternType == AdPatternType.NATIVE_3IMAGE) {
            // Needs at least three entries in getImgList, or get(2) throws. The flags turn off the
            // memory cache and keep the file cache.
            mAQuery.id(R.id.img_1).image(ad.getImgList().get(0), false, true);
            mAQuery.id(R.id.img_2).image(ad.getImgList().get(1), false, true);
            mAQuery.id(R.id.img_3).image(ad.getImgList().get(2), false, true);
            mAQuery.id(R.id.native_3img_title).text(ad.getTitle());
            mAQuery.id(R.id.native_3img_desc).text(ad.getDesc());
        } else if (patternType == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            mAQuery.id(R.id.img_logo).image(ad.getImgUrl(), false, true);
            // Clears the poster, so a one-image ad shows its image only in img_logo.
            mAQuery.id(R.id.img_poster).clear();
            mAQuery.id(R.id.text_title).text(ad.getTitle());
            mAQuery.id(R.id.text_desc).text(ad.getDesc());
        }
    }

}
