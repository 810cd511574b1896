/*
 * Shows a list of images as a swipeable, self-advancing banner with one indicator view per image.
 * loadData builds a fresh ViewPager whose adapter reports Integer.MAX_VALUE pages and maps each
 * page to an image by position modulo the image count, starting near the middle so swiping works
 * in both directions. A Handler posts a delayed message that moves the pager one page forward and
 * then reschedules itself. Touches pause it, lifting the finger restarts it, and attaching or
 * detaching the view starts or stops it. The page-change listener moves the selected state between
 * indicators, and taps on an image go to OnPageClickListener.
 */
package com.quamero.charge.ui.widget.switcher;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamero.charge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义视图
 * 实现图片轮播功能
 */

public class ImageCycleView extends FrameLayout {

    private Context mContext;

    private ViewPager mViewPager;
    private TextView mText;
    private LinearLayout mGroupIndicator;

    /**
     * Replaced wholesale by loadData and read by the adapter through position % mCount.
     */
    private List<ImageInfo> data = new ArrayList<>();
    /**
     * Built by initIndication with one entry per image, and index 0 starts selected.
     */
    private ImageView[] mIndicators;//用于标记轮播图轮播到第几张了

    /**
     * Set only after a non-empty list has been loaded and never reset.
     */
    private boolean isInit = false;
    /**
     * The modulus for every page-to-image mapping, and nonzero once loadData has passed its empty
     * check.
     */
    private int mCount = 0;

    //标记是否选择自动轮播
    private boolean isAutoCycle = true;
    //轮播延时
    private long mCycleDelayed = 5 * 1000L;

    private OnPageClickListener mOnPageClickListener;

    /**
     * 图片信息类，用于标记和传递点击事件
     */
    public static class ImageInfo {
        /**
         * Used only when image is null, as chosen in instantiateItem.
         */
        public int resId;
        public String url;
        public Object value;

        /**
         * Image address handed to Glide; when set it takes precedence over resId.
         */
        public String image;

        public ImageInfo(String image, String url, Object value) {
            this.image = image;
            this.url = url;
            this.value = value;
        }

        public ImageInfo(int resId, String url, Object value) {
            this.resId = resId;
            this.url = url;
            this.value = value;
        }
    }

    public interface OnPageClickListener {
        void onClick(View view, ImageInfo imageInfo);
    }

    public ImageCycleView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 实例化
     */
    public ImageCycleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context ctx) {
        mContext = ctx;
        initView();
    }

    private void initView() {
        // Inflates the banner layout into this view; the pager host, indicator row and text view
        // are all looked up from it.
        inflate(mContext, R.layout.view_main_banner, this);

        mGroupIndicator = (LinearLayout) findViewById(R.id.ll_indication_group);
        mText = (TextView) findViewById(R.id.tv_banner_info);
    }

    /**
     * Read each time a message is scheduled, so a change applies from the next scheduling on; a
     * message already queued keeps its old delay.
     */
    public void setCycleDelayed(long delayed) {
        mCycleDelayed = delayed;
    }

    /**
     * Turning it off clears the queue at once; turning it on schedules nothing until the next
     * finger lift or attach.
     */
    public void setAutoCycle(Boolean state) {
        isAutoCycle = state;
        if (!state) {
            stopImageCycle();
        }
    }

    /**
     * 加载展示图片
     */
    public void loadData(List<ImageInfo> list) {
        // Null or empty input leaves the previous pager, images and indicators in place, which
        // also keeps mCount from ever being zero.
        if (list == null || list.isEmpty()) return;

        FrameLayout fl_image_cycle = (FrameLayout) findViewById(R.id.fl_image_cycle);
        fl_image_cycle.removeAllViews();

        // Each call discards the old pager and builds a new one, so the new page-change listener
        // starts again from index 0.
        mViewPager = new ViewPager(mContext);
        mViewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl_image_cycle.addView(mViewPager);


        mViewPager.setOnPageChangeListener(new ImageCyclePageChangeListener());

        data = list;
        mCount = list.size();
        initIndication();
        mViewPager.setAdapter(new ImageCycleAdapter());
        // Starts at a multiple of mCount near the middle of the virtual range, so the first image
        // shows with about a billion pages on each side. With 4 images: 1073741823 % 4 = 3, so the
        // start page is 1073741820, and 1073741820 % 4 = 0.
        mViewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % mCount);
        isInit = true;
    }

    /**
     * 已经加载过图片，不必再次加载
     */
    public boolean hasInitData() {
        return isInit;
    }

    private void initIndication() {
        mGroupIndicator.removeAllViews();
        mIndicators = new ImageView[mCount];
        for (int i = 0; i < mCount; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_banner_indicator, null);
            mIndicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
            mGroupIndicator.addView(view);
        }
        // Matches the first page chosen in loadData and the listener's starting index of 0.
        mIndicators[0].setSelected(true);
    }


    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
    }

    /**
     * 开始轮播
     */
    private void startImageCycle() {
        // Queues one message with what 0; the handler callback keeps reposting it.
        handler.sendEmptyMessageDelayed(0, mCycleDelayed);
    }

    /**
     * 停止轮播
     */
    private void stopImageCycle() {
        // A null token removes every pending message and callback on this handler, not just the
        // cycle message.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any other action, including down, move and cancel, pauses the cycle, so it resumes only
        // after a lift; the event still reaches the children either way.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //开始轮播
            if (isAutoCycle) {
                startImageCycle();
            }
        } else {
            //停止轮播
            if (isAutoCycle) {
                stopImageCycle();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the queue here keeps the handler from advancing a pager that is no longer on
        // screen.
        stopImageCycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoCycle) {
            // Schedules the first advance; while no data is loaded the handler only waits for it.
            startImageCycle();
        }
    }

    /**
     * 使用handler实现图片轮播
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mViewPager != null) {
                // Moves one virtual page forward; rescheduling gives a repeating cycle until
                // stopImageCycle clears the queue.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
            handler.sendEmptyMessageDelayed(0, mCycleDelayed);
            return false;
        }
    });

    private final class ImageCyclePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Last selected indicator, kept so the previous one can be deselected; it starts at 0 like
         * the initial selection.
         */
        private int mCurrentIndex = 0;

        @Override
        public void onPageSelected(int index) {
            //取余数的方法实现图片轮播
            int selectedIndex = index % mCount;
            // Example with 4 images: page 1073741821 gives index 1, so indicator 0 is cleared and
            // indicator 1 is set.
            mIndicators[mCurrentIndex].setSelected(false);
            mCurrentIndex = selectedIndex;
            mIndicators[selectedIndex].setSelected(true);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    private class ImageCycleAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position is a virtual page, and the modulo picks the image; page 1073741825 with 4
            // images shows entry 1.
            final ImageInfo imageInfo = data.get(position % mCount);
            // An ImageInfo built from an image string loads that image; otherwise resId is shown.
            ImageView imageView = imageInfo.image != null ? ImageCycleView.getImageView(getContext(), imageInfo.image)
                    : ImageCycleView.getImageView(getContext(), imageInfo.resId);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The click handler captures this page's imageInfo but reads the listener field at tap
            // time, so a listener set after loading still gets the taps.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, imageInfo);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A huge page count makes the pager appear endless, while the real content repeats
            // every mCount pages.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return arg0 == arg1;
        }
    }

    /**
     * 通过本地资源id获取imageView
     *
     * @param context ctx
     * @param resId   resId
     */
    public static ImageView getImageView(Context context, int resId) {
        ImageView imageView = new ImageView(context);
        //设置填充控件的方式
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //显示img
        imageView.setImageResource(resId);
        return imageView;
    }

    /**
     * 通过网络资源url加载图片并获取imageView
     *
     * @param context ctx
     * @param url     url
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //使用glide框架加载图片
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }


}
