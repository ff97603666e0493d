/*
 * Acts as a drop-down: tapping the view toggles a root menu, plus an optional sub menu. The menus
 * are inflated once from layouts named in XML attributes and are added to the host activity's
 * window content over a full-screen background. Placement strategies supply the layout params for
 * each added view. Optional MenuAnimator objects arm a circular reveal before each menu is
 * attached, and listener sets are told when a menu is attached or the spinner hides. setActivity
 * must be called before showing, because the window and the background view come from it.
 */
package com.solritra.broker.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solritra.broker.Styleable;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.modules.trading.charts.FrameLayoutProvider;
import com.solritra.broker.modules.trading.charts.SpinnerLayoutProvider;
import com.solritra.broker.modules.trading.charts.SpinnerActionListener;
import com.solritra.broker.modules.trading.charts.SpinnerViewListener;
import com.solritra.broker.modules.trading.charts.SpinnerStateListener;
import com.solritra.tournaments.R;

import java.util.concurrent.CopyOnWriteArraySet;

public class Spinner extends RelativeLayout {

    //region members
    private MenuAnimator rootMenuAnimator;

    private FrameLayout backgroundView;
    private ViewGroup rootMenuView;
    private ViewGroup subMenuView;

    private SpinnerLayoutProvider backgroundPlacementStrategy;
    private SpinnerLayoutProvider subMenuPlacementStrategy;
    private SpinnerLayoutProvider rootMenuPlacementStrategy;

    private int layoutId;
    private int rootMenuLayoutId;
    private int subMenuLayoutId;
    private int rootMenuWidth;
    private int subMenuWidth;
    private int rootMenuLAnimatorGravityMask;
    private MenuAnimator subMenuAnimator;
    private int subMenuLAnimatorGravityMask;

    private Activity activity;
    private CopyOnWriteArraySet<SpinnerActionListener> hideListeners;
    private CopyOnWriteArraySet<SpinnerViewListener> showListeners;
    private SpinnerStateListener stateListener;

    /**
     * Default menu placement keeps any layout params the view already has, so the width applies
     * only when the view has none. Existing params must be FrameLayout.LayoutParams for the cast.
     */
    private static class FixedWidthPlacement implements SpinnerLayoutProvider {

        private int width;

        FixedWidthPlacement(int width) {
            this.width = width;
        }

        @Override
        public ViewGroup.LayoutParams createLayoutParams(Spinner spinner, View spinnerView) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) spinnerView.getLayoutParams();

            if (lp == null) {
                lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            spinnerView.setLayoutParams(lp);
            return lp;
        }
    }
    //endregion

    //region static animator's builders

    /**
     * Returns default implementation of Animator. You can use it for customize your animations
     */
    public static MenuAnimator createAnimator(ViewGroup view, int gravity) {
        return new LayoutRevealAnimator(view, gravity);
    }
    //endregion

    // region constructors

    public Spinner(Context context) {
        super(context);

        readAttributes(context, null, 0, 0);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }
    //endregion

    /**
     * добавляет выпадающий список
     */
    private void showInWindow() {
        // With no activity, or an activity that is finishing, showing silently does nothing.
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }

        Window window = this.activity.getWindow();
        if (window == null) {
            return;
        }

        // The root menu is added before the sub menu.
        addRootMenuToWindow(window);
        if (hasSubMenu()) {
            addSubMenuToWindow(window);
        }
    }

    public void hideSubMenu() {
        if (subMenuAnimator != null) {
            subMenuAnimator.cancel();
        }
        // Cancelling first removes the armed layout listener, so a detached sub menu cannot start
        // a reveal later.
        ViewUtils.removeFromParent(subMenuView);
    }

    public boolean hasSubMenu() {
        return this.subMenuView != null;
    }

    /**
     * A menu counts as shown while it has a parent.
     */
    public boolean isRootMenuShown() {
        return rootMenuView.getParent() != null;
    }

    public boolean isSubMenuShown() {
        return subMenuView.getParent() != null;
    }

    /**
     * Decided by the root menu alone; hide also removes the sub menu.
     */
    public void toggle() {
        if (isRootMenuShown()) {
            hide();
        } else {
            showInWindow();
        }
    }

    //region getters
    public View getRootMenuView() {
        return rootMenuView;
    }

    public int getRootMenuWidth() {
        return rootMenuWidth;
    }

    public int getSubMenuLAnimatorGravityMask() {
        return subMenuLAnimatorGravityMask;
    }

    public View getSubMenuView() {
        return subMenuView;
    }

    public int getSubMenuWidth() {
        return subMenuWidth;
    }
    //endregion

    //region setters
    public void setActivity(Activity activity) {
        this.activity = activity;

        // The activity also serves as state listener and background provider when it implements
        // those interfaces.
        if (this.activity instanceof SpinnerStateListener) {
            stateListener = (SpinnerStateListener) this.activity;
        }

        if (this.activity instanceof FrameLayoutProvider) {
            // A provided frame layout is used as it is, without the tap-to-dismiss listener
            // installed below.
            this.backgroundView = (((FrameLayoutProvider) this.activity).getFrameLayout());
        } else {
            this.backgroundView = (FrameLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_spinner_background, null, false);
            this.backgroundView.setOnTouchListener((v, event) -> {
                // A touch-down on the background dismisses the menus and notifies the state
                // listener. Returning true consumes the touch so views under the background don't
                // get it.
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    hide();
                    if (stateListener != null) {
                        stateListener.run();
                    }
                    return true;
                }

                return false;
            });
        }
    }

    /**
     * true only creates animators that are missing and keeps existing ones, and creates the sub
     * menu animator only when a sub menu exists; false cancels and drops both.
     */
    public void setAnimated(boolean show) {
        if (show) {
            if (rootMenuAnimator == null) {
                setRootMenuAnimator(createAnimator(rootMenuView, rootMenuLAnimatorGravityMask));
            }

            if (subMenuAnimator == null && hasSubMenu()) {
                setSubMenuAnimator(createAnimator(subMenuView, subMenuLAnimatorGravityMask));
            }
        } else {
            setRootMenuAnimator(null);
            setSubMenuAnimator(null);
        }
    }

    public void setBackgroundPlacementStrategy(SpinnerLayoutProvider strategy) {
        // Null restores the default, which keeps existing params and otherwise fills the whole
        // parent.
        if (strategy == null) {
            strategy = (spinner, spinnerView) -> {
                ViewGroup.LayoutParams lp = spinnerView.getLayoutParams();

                if (lp == null) {
                    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }

                spinnerView.setLayoutParams(lp);
                return lp;
            };
        }

        backgroundPlacementStrategy = strategy;
    }

    public void setRootMenuAnimator(MenuAnimator animator) {
        // The old animator is cancelled before it is replaced, so its pending reveal cannot fire
        // on a later layout.
        if (rootMenuAnimator != null) {
            rootMenuAnimator.cancel();
        }

        rootMenuAnimator = animator;
    }

    public void setRootMenuPlacementStrategy(SpinnerLayoutProvider strategy) {
        if (strategy == null) {
            // Null restores fixed-width placement with the width read from attributes, which is
            // WRAP_CONTENT (-2) when the attribute is absent or 0.
            strategy = new FixedWidthPlacement(getRootMenuWidth());
        }

        rootMenuPlacementStrategy = strategy;
    }

    public void setSubMenuAnimator(MenuAnimator animator) {
        if (subMenuAnimator != null) {
            subMenuAnimator.cancel();
        }
        subMenuAnimator = animator;
    }

    public void setSubMenuPlacementStrategy(SpinnerLayoutProvider strategy) {
        if (strategy == null) {
            strategy = new FixedWidthPlacement(getSubMenuWidth());
        }

        subMenuPlacementStrategy = strategy;
    }
    //endreg. setters

    private void readAttributes(Context context,
                                AttributeSet attrs,
                                int defStyleAttr,
                                int defStyleRes) {
        // Stays true when no styled attributes come back, so menus are animated by default.
        boolean showAnimated = true;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.Spinner, defStyleAttr, defStyleRes);
        if (a != null) {
            try {
                // Missing resource ids come back as 0, and a sub menu id of 0 means no sub menu.
                layoutId = a.getResourceId(R.styleable.AppSpinner_spinnerLayout, 0);

                rootMenuLayoutId = a.getResourceId(R.styleable.AppSpinner_spinnerRootMenuLayout, 0);
                rootMenuWidth = a.getDimensionPixelSize(R.styleable.AppSpinner_spinnerRootMenuWidth, 0);
                // 0 stands for unset; mapping it to WRAP_CONTENT lets the menu size itself.
                if (rootMenuWidth == 0) {
                    rootMenuWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                subMenuLayoutId = a.getResourceId(R.styleable.AppSpinner_spinnerSubMenuLayout, 0);
                subMenuWidth = a.getDimensionPixelSize(R.styleable.AppSpinner_spinnerSubMenuWidth, 0);
                if (subMenuWidth == 0) {
                    subMenuWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                showAnimated = a.getBoolean(R.styleable.AppSpinner_spinnerShowAnimated, true);

                // The default mask 0 (none) matches no flag, so the reveal starts from the menu's
                // centre.
                rootMenuLAnimatorGravityMask = a.getInteger(R.styleable.AppSpinner_spinnerRootMenuGravity,
                        CircularRevealListener.Gravity.none.intValue());
                subMenuLAnimatorGravityMask = a.getInteger(R.styleable.AppSpinner_spinnerSubMenuGravity,
                        CircularRevealListener.Gravity.none.intValue());

            } finally {
                a.recycle();
            }
        }

        // Runs even without attributes, so the views, listener sets and placement strategies exist
        // before any public method is called.
        initViews(showAnimated);
    }

    //region private methods
    @SuppressLint("InflateParams")
    private void addBackgroundToWindow(Window window) {
        // A background that is already attached is reused rather than added twice.
        if (backgroundView.getParent() != null) {
            return;
        }

        ViewGroup.LayoutParams lp = backgroundPlacementStrategy.createLayoutParams(this, backgroundView);
        window.addContentView(backgroundView, lp);
    }

    private void addRootMenuToWindow(Window window) {
        if (isRootMenuShown()) {
            return;
        }

        // The state listener runs on every show, before anything is attached.
        if (stateListener != null) {
            stateListener.run();
        }

        // The background is added before the menu, so the menu lies above it and taps outside the
        // menu land on the background.
        addBackgroundToWindow(window);

        ViewGroup.LayoutParams lp = rootMenuPlacementStrategy.createLayoutParams(this, rootMenuView);

        // Starting before addContentView arms the layout listener ahead of the view's first
        // layout, and that first layout triggers the reveal.
        if (this.rootMenuAnimator != null) {
            this.rootMenuAnimator.start();
        }

        // Show listeners see the menu before it is attached to the window.
        for (SpinnerViewListener listener : showListeners) {
            listener.onSpinnerAttached(this, rootMenuView);
        }

        window.addContentView(rootMenuView, lp);
    }

    private void addSubMenuToWindow(Window window) {
        if (isSubMenuShown()) {
            return;
        }

        ViewGroup.LayoutParams lp = subMenuPlacementStrategy.createLayoutParams(this, subMenuView);

        if (this.subMenuAnimator != null) {
            this.subMenuAnimator.start();
        }

        for (SpinnerViewListener listener : showListeners) {
            listener.onSpinnerAttached(this, subMenuView);
        }

        window.addContentView(subMenuView, lp);
    }

    private void initViews(boolean animated) {
        // Inflates the spinner's own face into this view. The menus are inflated separately with
        // no parent, so they can be added to the window later.
        inflate(getContext(), layoutId, this);

        hideListeners = new CopyOnWriteArraySet<>();
        showListeners = new CopyOnWriteArraySet<>();

        // Clicking the spinner opens or closes the menus.
        this.setOnClickListener(v -> toggle());

        rootMenuView = (ViewGroup) LayoutInflater.from(getContext()).inflate(rootMenuLayoutId, null, false);
        if (animated) {
            rootMenuAnimator = createAnimator(rootMenuView, rootMenuLAnimatorGravityMask);
        }

        // Resources.ID_NULL is 0, the same default returned for a missing sub menu layout.
        if (subMenuLayoutId != Resources.ID_NULL) {
            subMenuView = (ViewGroup) LayoutInflater.from(getContext()).inflate(subMenuLayoutId, null, false);
            if (animated) {
                subMenuAnimator = createAnimator(subMenuView, subMenuLAnimatorGravityMask);
            }
        }

        // Set last, because the fixed-width placements capture rootMenuWidth and subMenuWidth,
        // which readAttributes has already read.
        setBackgroundPlacementStrategy(null);
        setRootMenuPlacementStrategy(null);
        setSubMenuPlacementStrategy(null);
    }
    //endregion

    public void addOnHideListener(SpinnerActionListener listener) {
        // Because these are sets, adding the same listener twice registers it once. Copy-on-write
        // iteration lets a listener add or remove listeners during a notification.
        hideListeners.add(listener);
    }

    public void addOnShowListener(SpinnerViewListener listener) {
        showListeners.add(listener);
    }

    public void hide() {
        // Removal order is the background, then the root menu with its reveal cancelled, then the
        // sub menu. Hide listeners are told last, after everything is detached.
        ViewUtils.removeFromParent(backgroundView);
        if (this.rootMenuAnimator != null) {
            this.rootMenuAnimator.cancel();
        }
        ViewUtils.removeFromParent(rootMenuView);

        hideSubMenu();

        for (SpinnerActionListener listener : hideListeners) {
            listener.onSpinnerAction(this);
        }
    }

    //region animators
    public abstract static class MenuAnimator {
        private final ViewGroup view;

        MenuAnimator(ViewGroup view) {
            this.view = view;
        }

        protected ViewGroup getView() {
            return this.view;
        }

        /**
         * вызывается перед добавлением меню в окно
         */
        abstract void start();

        /**
         * вызывается при скрытии меню или замене аниматора
         */
        abstract void cancel();
    }

    public static class LayoutRevealAnimator extends MenuAnimator {
        private final CircularRevealListener listener;

        /**
         * Every reveal lasts 1000 ms, and the same CircularRevealListener is reused across shows.
         */
        LayoutRevealAnimator(ViewGroup view, int gravity) {
            super(view);
            this.listener = new CircularRevealListener(view, 1000, gravity);
        }

        @Override
        void start() {
            ViewGroup view = getView();
            // Arms a one-shot reveal: on the next layout the listener removes itself and starts
            // the animation.
            view.addOnLayoutChangeListener(listener);
        }

        @Override
        void cancel() {
            // Cancels a running reveal and removes a layout listener that is still pending.
            listener.release();
        }
    }
    //endregion
}
