/*
 * Builds a home screen with a search bar, a sign-in entry, category tabs over a paging view, a
 * category popup grid and float buttons, and hands data loading and navigation to a HomeDataHolder
 * presenter that reaches the views through the IndexHomeView getters. initView inflates the layout
 * and stores many views in static fields, and onCreateView binds the annotated fields. initData
 * then wires the tab layout and click handlers and starts the presenter's loads, so initPresenter
 * must already have set the static presenter. The category popup is driven by
 * setCategoryPopVisible, which keeps categoryState, categoryOpen, the toggle icon and the float
 * views in step; search, sign-in, page selection, the back key and push intents all call it.
 * Static getters expose views of the most recently inflated instance without needing an instance.
 */
package com.renvatix.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.aapush.bean.IntentDataBean;
import com.renvatix.shoppingguide.core.statistics.StatisticsHelper;
import com.renvatix.shoppingguide.page.index.home1.presenter.HomeDataHolder;
import com.renvatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.renvatix.shoppingguide.page.point.SignInActivity;
import com.renvatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvatix.shoppingguide.ui.widget.HackyViewPager;
import com.renvatix.shoppingguide.ui.widget.MyGridView;
import com.renvatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renvatix.shoppingguide.util.common.DensityUtils;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.common.LoginChecker;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;
import com.renvatix.shoppingguide.util.track.PageTracker;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    /**
     * Static, so the static helpers below can reach these views; each initView call overwrites
     * them with the newest layout's views.
     */
    private static View bacBanner, bacNor, bacNor1, bacNor2;
    private static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    private CustomTabLayout tabLayout;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    /**
     * These static references stay set after onDestroyView, because only the annotated fields are
     * cleared by unbind.
     */
    private static View lineSnapTop, lineSnapBottom;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View popCloseView;
    public static HackyViewPager pager;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;
    private static RelativeLayout floatBtn;
    private static TextView currentNumText, totalNumText;
    /**
     * Popup state read by the category toggle: 0 means closed and 1 means open. Closing sets it
     * back to 0 only when the popup is actually showing.
     */
    private static int categoryState;
    /**
     * Mirrors the last value passed to setCategoryPopVisible, even when a close request finds the
     * popup already hidden.
     */
    public static boolean categoryOpen = false;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    static LinearLayout dragFloatView;
    /**
     * Static, so refreshData and setCategoryPopVisible's callers can use it without an instance;
     * initPresenter replaces it each time it runs.
     */
    private static HomeDataHolder presenter;

    /**
     * Reset to false when the view is destroyed; nothing shown here sets it to true.
     */
    public static boolean sFlag = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view through the binder class; initData and
        // most getters read these fields.
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class's field, assigned here so the lookups below and the base view
        // creation use the same inflated layout.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        bacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        bacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        bacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        bacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Starting both at 0 hides bacNor1/pickFixationBase3 and bacNor2/pickFixationBase4 until
        // the first page change or the popup opening shows them.
        setPickFixationAlpha(0.0f);
        setPickFixationAlpha2(0.0f);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        popCloseView = rootView.findViewById(R.id.index_home_v_pop_close);
        pager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initData() {
        // The tab strip is inflated into the frame, and the frame is attached to it so that its
        // layout parameters match; the custom tab layout is then looked up inside the frame.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0f, 14.0f);
        // The negative offset is 28 dp converted to pixels; for example, on a 3x density screen it
        // is -84 px.
        tabLayout.setScrollOffset(-DensityUtils.dp2px(28.0));
        // Each call here goes to the static presenter, which must already be non-null, so
        // initPresenter has to run before initData.
        presenter.loadData();
        presenter.initSignState();
        presenter.initStrategy();
        presenter.initFloatAd();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Starts closed, matching the closed-state icon set on the line above.
        categoryState = 0;
        // Tapping either the close view or the popup background closes the popup.
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup from categoryState. Opening reloads the category grid first.
                // Closing also makes the pager unfocusable.
                if (categoryState == 0) {
                    initCategoryGrid();
                    setCategoryPopVisible(true);
                } else if (categoryState == 1) {
                    setCategoryPopVisible(false);
                    pager.setFocusable(false);
                }

            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 0 shows full white text and hides bacNor1/pickFixationBase3 (alpha 0). Any
            // other page dims the text to the 70% white color and shows them at alpha 1.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setPickFixationAlpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setPickFixationAlpha(1.0f);
                }
            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then moves to page 0; selectPage also
                // closes the popup.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        initNetErrorListener();


    }

    @Override
    public void initPresenter() {
        presenter = new HomeDataHolder(this);
    }

    /**
     * Closes the popup before switching, and the switch uses smooth scrolling.
     */
    private void selectPage(int pageNo) {
        setCategoryPopVisible(false);
        pager.setCurrentItem(pageNo, true);
    }

    /**
     * Closes the category popup on back; keys other than back are reported as handled.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Starts as handled, so any key other than back returns true. Back returns true only when
        // the popup was showing and got closed; otherwise it returns false and the caller can
        // process back itself.
        boolean handleResult = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopVisible(false);
            } else {
                handleResult = false;
            }
        }
        return handleResult;
    }

    /**
     * Runs on every opening of the popup, so categories are reloaded and the item listener is set
     * again each time.
     */
    private void initCategoryGrid() {
        presenter.loadCategories();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager page index, so the grid and the
                // pages must list the categories in the same order; the float button is hidden as
                // well.
                selectPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search bar and the sign-in area use this listener; other ids fall through
        // without action.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
        }
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getLinearSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    /**
     * Static getters return whichever views the last initView stored, and they return null before
     * any inflation.
     */
    public static View getBacBanner() {
        return bacBanner;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return pager;
    }

    public static View getBacNor() {
        return bacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatContent;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getDragFloatLayout() {
        return dragFloatView;
    }

    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    /**
     * Sends the network-settings link on the error view to the system settings through
     * IntentNavigator; the reload button is not wired here.
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->"+intent);
        // The extras are looked up under the keys "INTENT_FROM_TYPE" and "intentBean"; both must
        // be present, or the intent is ignored.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            switch (intentBean.getType()) {
                // Type 6 closes the popup and has the presenter open the URL carried in the bean.
                case 6:
                    String url = intentBean.getUrl();
                    setCategoryPopVisible(false);
                    presenter.openUrl(url);
                    break;
                // Type 13 jumps to page 0 without animation and forwards the same intent to that
                // page's fragment. Other types are ignored.
                case 13:
                    pager.setCurrentItem(0, false);
                    presenter.getTabFragment(0).onNewIntent(intent);
                    break;
            }
        }
    }

    private void onSearchClick() {
        setCategoryPopVisible(false);
        presenter.toSearch();
    }

    /**
     * Closes the popup first. A logged-in user goes to the sign-in page; otherwise the login page
     * opens.
     */
    private void onSignClick() {
        setCategoryPopVisible(false);
        if (LoginChecker.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Works without an instance through the static presenter, and fails with a null pointer if no
     * presenter was ever created.
     */
    public static void refreshData() {
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    public interface VisibilityListener {

        /**
         * Notifies a listener that the fragment's visibility status has changed.
         */
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Stores the tag in the arguments under "tag" so that it survives fragment recreation.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Notified on every visible and invisible change when it is non-null; it is not assigned
     * anywhere in this class.
     */
    private VisibilityListener visibilityListener;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name.
        PageTracker.track(getContext(), "");
        // Any exception from the presenter is ignored here, so the listener below is still
        // notified.
        try {
            presenter.onVisible();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // isPrepared comes from the base class; the log entry is written only after the view has
        // been prepared.
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Static, so that each open or close replaces the previously loaded animation.
     */
    private static Animation popAnimation;

    /**
     * Shows or hides bacNor1 and pickFixationBase3 together. Visibility changes only at exactly
     * 1.0 (VISIBLE) or 0.0 (GONE); other values change only the alpha. Any exception, such as a
     * null view before initView, is ignored.
     */
    private static void setPickFixationAlpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                bacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                bacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            bacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rules as setPickFixationAlpha, applied to bacNor2 and pickFixationBase4, which belong
     * to the category popup.
     */
    private static void setPickFixationAlpha2(float alpha) {
        try {
            if (alpha == 1.0f) {
                bacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                bacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            bacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Static, and it reads activity from the base class in a static context, so that field must be
     * static as well.
     */
    private static void setCategoryPopVisible(boolean open) {
        categoryOpen = open;
        if (open) {
            // Opening shows the popup's background views, switches the icon to the close image,
            // plays the show animation on the grid and sets categoryState to 1; the float button
            // and the drag view are hidden while it is open.
            setPickFixationAlpha2(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(popAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;

            floatBtn.setVisibility(View.GONE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            // The icon is reset on every close. The other steps run only if the popup is on
            // screen, so a close request while it is hidden changes nothing else.
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setPickFixationAlpha2(0.0f);
                dragFloatView.setVisibility(View.VISIBLE);
                // The dismiss animation is attached to the grid, and the popup base is set to GONE
                // only when the animation ends, so the grid stays visible while it plays.
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(popAnimation);
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    // Hides the popup base at the end of the animation and makes the close view
                    // clickable again.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Set before the animation ends, so a toggle tap during the dismiss animation is
                // treated as an open request.
                categoryState = 0;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields; the static view fields keep their references until the next
        // initView.
        ButterKnife.unbind(this);
        // Passes "-1" to the statistics helper each time the view is destroyed.
        StatisticsHelper.record("-1");
        sFlag = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }
}
