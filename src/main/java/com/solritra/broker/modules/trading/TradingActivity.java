/*
 * Hosts the trading screen: a charts fragment and a deals fragment set through
 * setContentFragments, a left panel of tagged fragments, a content container for the menu, modal
 * and other screens, and overlay views for connection state and popups. The presenter drives calls
 * such as showNoConnection, hideNoConnection, setConnectionState and showDemoSuccess. Touches and
 * back presses go through run, which closes open chart spinners and records in dealsBlocked
 * whether it consumed the action. The nested LayerManager orders overlays: each named layer has a
 * priority, and a layer shows only when no active or pending layer outranks it. Layers refused
 * with wait are queued and retried when a layer hides, the menu is dismissed or the activity
 * resumes.
 */
package com.solritra.broker.modules.trading;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseActivity;
import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.base.DismissAwareDialogFragment;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetBin;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.AssetEds;
import com.solritra.broker.data.types.Tournament;
import com.solritra.broker.traderoom.TradeRoomComponents;
import com.solritra.broker.modules.history.HistoryPagerFragment;
import com.solritra.broker.modules.history.active.deals.ActiveDealsFragment;
import com.solritra.broker.modules.presents.PresentsListFragment;
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenFragment;
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenVO;
import com.solritra.broker.modules.profile.EmailRootTabFragment;
import com.solritra.broker.modules.profile.transactions.TransactionsHistoryActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.tournaments.TournamentFinishFragment;
import com.solritra.broker.modules.trading.binary.BinDealsFragment;
import com.solritra.broker.modules.trading.binary.DemoSuccessDialogFragment;
import com.solritra.broker.modules.trading.cfd.CfdDealsFragment;
import com.solritra.broker.modules.trading.charts.ChartsFragmentBase;
import com.solritra.broker.modules.trading.charts.FrameLayoutProvider;
import com.solritra.broker.modules.trading.charts.SpinnerStateListener;
import com.solritra.broker.modules.trading.eds.EdsDealsFragment;
import com.solritra.broker.modules.trading.popups.PopupsContainerLayout;
import com.solritra.broker.modules.v2.faq.chapters.FaqChaptersFragment;
import com.solritra.broker.modules.v2.trading.menu.MasterDetailMenuFragment;
import com.solritra.broker.modules.v2.trading.modal.TradeRoomModalFragment;
import com.solritra.broker.commands.FragmentSpec;
import com.solritra.broker.commands.ScreenFragmentSpec;
import com.solritra.broker.commands.ScreenUtils;
import com.solritra.broker.commands.TradingModalScreen;
import com.solritra.broker.ui.BackPressHandlerKt;
import com.solritra.broker.ui.FragmentExtensionsKt;
import com.solritra.broker.views.Spinner;
import com.solritra.tournaments.R;

import nucleus.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity hosting charts and deals for trading
 */
@RequiresPresenter(TradingActivityPresenter.class)
public class TradingActivity extends BaseActivity<TradingActivityPresenter> implements FrameLayoutProvider, SpinnerStateListener, ActiveFragmentsController {

    /**
     * Names under which LayerManager layers are registered and looked up; each has a priority in
     * LAYER_PRIORITIES.
     */
    private static final String LAYER_DEALS_DIALOG = "layer.deals.dialog";
    private static final String LAYER_POPUPS = "layer.popups";
    private static final String LAYER_ALERT = "layer.alert";
    private static final String LAYER_BLOCK = "layer.block";
    private static final String MENU_FRAGMENT_TAG = "MenuFragment";
    /**
     * TRADE_ROOM_MODAL_DIALOG is also the back stack name popTradeRoomModal pops to, because
     * addFragment names each entry after its tag.
     */
    private static final String TRADE_ROOM_MODAL_DIALOG = "TradeRoomModalDialog";
    private static final String PLATFORM_BLOCKING_SCREEN_FRAGMENT = "PLATFORM_BLOCKING_SCREEN_FRAGMENT";

    /**
     * A higher value wins: a layer shows only if its priority is at least that of every active or
     * pending layer, so block (800) outranks alert (651), which outranks popups (650).
     */
    private static final HashMap<String, Integer> LAYER_PRIORITIES = new HashMap<String, Integer>() {{
        put(LAYER_DEALS_DIALOG, 600);
        put(LAYER_POPUPS, 650);
        put(LAYER_ALERT, 651);
        put(LAYER_BLOCK, 800);
    }};

    /**
     * Inflated in onCreate and handed out through getFrameLayout; a press on it closes spinners
     * through run.
     */
    private FrameLayout touchOverlay;
    private LayerManager layerManager;
    /**
     * Set by run when it closed something or the charts fragment consumed a back press, and by
     * markDealsBlocked; while true, onBackPressed skips the default back handling. Each run call
     * clears it first.
     */
    private boolean dealsBlocked;
    /**
     * True while an error or connecting message is on the block view; setConnectionState then
     * leaves the message and the block layer alone. Kept across recreation under the key used in
     * onSaveInstanceState.
     */
    private boolean connectionMessageShown;

    /**
     * Set only by setContentFragments and null until then; most methods check for null before use.
     */
    private ChartsFragmentBase chartsFragment;
    private BaseFragment dealsFragment;

    /**
     * Replaced by each showLayer call; setMenuItemSelected does nothing until the first one.
     */
    private LeftPanelFragment menuFragment;

    @BindView(R.id.block_container) RelativeLayout blockContainer;
    @BindView(R.id.block_all_except_chat) RelativeLayout blockAllExceptChatView;
    @BindView(R.id.connection_message) TextView connectionMessage;
    @BindView(R.id.logo_stub) ImageView connectionLogo;
    @BindView(R.id.try_again) TextView tryAgain;
    @BindView(R.id.version_label) TextView versionLabel;

    @BindView(R.id.popups) PopupsContainerLayout popups;

    @BindView(R.id.left_panel_fragment_container) RelativeLayout leftPanelFragmentContainer;
    @BindView(R.id.left_panel_fragment) ViewGroup leftPanelContainer;
    @BindView(R.id.no_assets_layout) ViewGroup noAssetsBlockLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.content) ViewGroup content;

    /**
     * Retries queued layers once the menu dialog is dismissed.
     */
    private final DismissAwareDialogFragment.OnDismissListener menuFragmentListener = new DismissAwareDialogFragment.OnDismissListener() {
        @Override
        public void onDismissed(@NonNull DismissAwareDialogFragment f) {
            layerManager.showNextLayer();
        }
    };

    /**
     * The dialog comes from the presenter's menuSource and goes into the content container under
     * MENU_FRAGMENT_TAG, the tag that hideMenu, hideFragment and onRequestPermissionsResult look
     * it up by.
     */
    public void showMenu() {
        DismissAwareDialogFragment fragment = getPresenter().menuSource.createFragment();
        fragment.addDismissListener(menuFragmentListener);
        FragmentExtensionsKt.replaceFragment(this, R.id.content, fragment, MENU_FRAGMENT_TAG);
    }

    public void showAssetInCharts(Asset asset) {
        // Acts only when both content fragments are set, the same pair isContentMissing checks.
        if (chartsFragment != null && dealsFragment != null) {
            chartsFragment.onAssetClosed(asset);
        }
    }

    public void updateAssetInCharts(Asset asset) {
        if (chartsFragment != null) {
            chartsFragment.onAssetChanged(asset);
        }
    }

    /**
     * The charts switch to the asset only when its type matches the kind of deals fragment in
     * place; for example, an AssetBin while a CfdDealsFragment is shown changes nothing. For a CFD
     * asset, the asset's multipliers are also passed to the deals panel.
     */
    public void applyAssetToDeals(Asset asset) {
        if (chartsFragment != null && dealsFragment != null) {
            if (asset instanceof AssetCfd && dealsFragment instanceof CfdDealsFragment) {
                chartsFragment.onAssetSelected(asset);
                ((CfdDealsFragment) dealsFragment).setMultipliers(((AssetCfd) asset).getMultipliers());
            }
            if (asset instanceof AssetBin && dealsFragment instanceof BinDealsFragment) {
                chartsFragment.onAssetSelected(asset);
            }

            if (asset instanceof AssetEds && dealsFragment instanceof EdsDealsFragment) {
                chartsFragment.onAssetSelected(asset);
            }
        }
    }

    public void selectAsset(Asset asset) {
        getPresenter().markFavoriteAsset(asset);
    }

    @Override
    public FrameLayout getFrameLayout() {
        return touchOverlay;
    }

    public void popTradeRoomModal() {
        // Pops the modal's back stack entry together with every entry added after it.
        popBackStackTo(TRADE_ROOM_MODAL_DIALOG);
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }


    public View getContentView() {
        return content;
    }

    public RelativeLayout getLeftPanelFragmentContainer() {
        return leftPanelFragmentContainer;
    }

    public void hideLeftPanel() {
        leftPanelContainer.setVisibility(View.GONE);
    }

    /**
     * An open email tab takes the back press and is removed, and nothing else runs. Otherwise run
     * closes chart spinners, and a visible chat-only block is dismissed through the same path as a
     * tap on it. Default handling happens only when dealsBlocked stayed false and the content
     * container's back handler returns false.
     */
    @Override
    public void onBackPressed() {
        EmailRootTabFragment fragment = (EmailRootTabFragment) getSupportFragmentManager().findFragmentByTag(EmailRootTabFragment.class.getSimpleName());
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        } else {
            run();

            if (blockAllExceptChatView.getVisibility() == View.VISIBLE) {
                onBlockViewClick();
                dealsBlocked = true;
            }

            // The || short-circuits, so the content back handler is not asked at all while
            // dealsBlocked is true.
            if (!(dealsBlocked || BackPressHandlerKt.onBackPressed(getSupportFragmentManager(), R.id.content))) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Disables the button so further taps cannot reach the presenter until showConnecting or
     * showConnectionError enables it again.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.try_again)
    void onBlockRetryButtonClick() {
        tryAgain.setEnabled(false);
        tryAgain.setClickable(false);
        getPresenter().resumeConnectionMonitor();
    }


    /**
     * Lets each kind of deals fragment drop its pending input: CFD resets its right panel, binary
     * releases its controllers, EDS stops updates. It then closes the time-frame list and hides
     * the chat-only block view. Also called from onBackPressed; chartsFragment is dereferenced
     * without a check, so it must be set.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.block_container)
    void onBlockViewClick() {
        if (dealsFragment instanceof CfdDealsFragment) {
            ((CfdDealsFragment) dealsFragment).resetRightPanel();
        }
        if (dealsFragment instanceof BinDealsFragment) {
            ((BinDealsFragment) dealsFragment).getPresenter().releaseControllers();
        }
        if (dealsFragment instanceof EdsDealsFragment) {
            ((EdsDealsFragment) dealsFragment).getPresenter().stopUpdates();
        }
        chartsFragment.closeTimeFrames();
        setChatBlocked(false);
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the splash activity has not been created, the method returns before the layout is
        // set, and the view fields and layerManager stay unset.
        if (!SplashScreenActivity.Companion.isCreated()) {
            return;
        }
        setContentView(R.layout.activity_trading);
        ButterKnife.bind(this);

        versionLabel.setText("4.6.15");
        versionLabel.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }

        // Inflated with no parent, so the layout's root params are not applied; this is the reason
        // for the InflateParams suppression.
        touchOverlay = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.view_spinner_background, null, false);
        // a touch on the overlay closes the open spinners and consumes the event
        touchOverlay.setOnTouchListener((v, event) -> {
            if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                run();
                return true;
            }
            return false;
        });

        // The layer over the window closes the time-frame list on a tap, but a touch on the list
        // passes through it (the layer takes it only while clickable) to pick a frame.
        blockAllExceptChatView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                v.setClickable(chartsFragment == null || !chartsFragment.isOnTimeFrames(event));
            }
            return false;
        });

        // Layers must be registered before any showLayer call, because showLayer uses the
        // looked-up layer without a null check.
        layerManager = new LayerManager();

        // register block container
        layerManager.registerLayer(new LayerManager.Layer() {

            // Tracks the requested state, not the view's visibility, which changes later in the
            // posted runnable; priority checks made right after show or hide see the new value at
            // once.
            private boolean active;

            @Override
            protected boolean isActive() {
                return active;
            }

            @Override
            protected void show() {
                blockContainer.post(() -> blockContainer.setVisibility(View.VISIBLE));
                active = true;
            }

            @Override
            protected void hide() {
                // The visibility change and the queue retry run later on the view's queue. active
                // is already false by then, so a queued lower layer can pass the priority check.
                blockContainer.post(() -> {
                    blockContainer.setVisibility(View.GONE);
                    layerManager.showNextLayer();
                });
                active = false;
            }
        }, LAYER_BLOCK, LAYER_PRIORITIES.get(LAYER_BLOCK));

        // register pop ups
        layerManager.registerLayer(new LayerManager.Layer() {
            private boolean active;

            @Override
            protected boolean isActive() {
                return active;
            }

            @Override
            protected void show() {
                popups.post(() -> popups.setVisibility(View.VISIBLE));
                active = true;
            }

            @Override
            protected void hide() {
                popups.post(() -> {
                    popups.setVisibility(View.GONE);
                    layerManager.showNextLayer();
                });
                active = false;
            }
        }, LAYER_POPUPS, LAYER_PRIORITIES.get(LAYER_POPUPS));
        // Popups (650) show at once here, because no other layer is active or pending yet.
        showPopupsLayer();

        // On a fresh start no message is showing; after recreation the saved flag is restored so
        // setConnectionState still respects a message that was up.
        connectionMessageShown = savedInstanceState != null && savedInstanceState.getBoolean("connection message shown", false);

        getPresenter().onTradeAction();
        // Only on first creation; after recreation the fragment manager restores the screen that
        // was in the content container.
        if (savedInstanceState == null) {
            showScreen(new TradingModalScreen());
        }
    }

    @Override
    protected void onPause() {
        // The alert layer exists only after showDemoSuccess; hideLayer accepts the unknown name
        // and still retries the queue.
        layerManager.hideLayer(LAYER_ALERT);
        run();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment under the menu tag is cast to MasterDetailMenuFragment, so whatever
        // menuSource creates must be of that type for the forward to work.
        MasterDetailMenuFragment masterDetailMenu = (MasterDetailMenuFragment) getSupportFragmentManager().findFragmentByTag(MENU_FRAGMENT_TAG);
        if (masterDetailMenu != null) {
            masterDetailMenu.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().stopMarketUpdates();
        // Retries queued layers, for example popups that waited while the block was active.
        layerManager.showNextLayer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("connection message shown", connectionMessageShown);
    }

    public void hideMenu() {
        hideFragmentAnimated(MENU_FRAGMENT_TAG);
    }

    public boolean isContentMissing() {
        return dealsFragment == null || chartsFragment == null;
    }

    public void showTradeRoomModal() {
        // Keeps at most one modal: an existing one is popped, along with every back stack entry
        // above it, before a new one is added under the same tag and back stack name.
        if (getSupportFragmentManager().findFragmentByTag(TRADE_ROOM_MODAL_DIALOG) != null) {
            popTradeRoomModal();
        }
        addFragment(R.id.content, new TradeRoomModalFragment(), TRADE_ROOM_MODAL_DIALOG);
    }

    public void openTransactionsHistory() {
        startActivity(new Intent(this, TransactionsHistoryActivity.class));
    }

    /**
     * The block has the top priority (800), so showLayer shows it at once unless it is already
     * active. Unlike showConnecting and showConnectionError, this state hides the try-again
     * button. The final run closes any spinner left open under the block.
     */
    void showNoConnection() {
        getPresenter().resetDealTimer();
        layerManager.showLayer(LAYER_BLOCK, true);

        connectionMessage.setText(getString(R.string.unable_to_connect_to_the_internet)
                .concat(" ")
                .concat(getString(R.string.please_check_your_connection)));
        connectionMessage.setVisibility(View.VISIBLE);
        tryAgain.setVisibility(View.GONE);
        connectionMessageShown = true;

        if (chartsFragment != null) {
            chartsFragment.hideView();
        }
        run();
    }

    /**
     * Order matters when popups are not active. Asking for them first, while the block is still
     * active, queues them (650 below 800). Hiding the block then clears its active flag and
     * retries the queue, and popups pass because 650 is now the highest remaining.
     */
    void hideNoConnection() {
        showPopupsLayer();
        layerManager.hideLayer(LAYER_BLOCK);
        connectionMessageShown = false;

        if (chartsFragment != null) {
            chartsFragment.showView();
        }
    }

    void showPopupsLayer() {
        layerManager.showLayer(LAYER_POPUPS, true);
    }

    void showConnecting() {
        connectionMessage.setText(getString(R.string.please_wait_we_are_connecting_to_the_internet));
        connectionMessage.setVisibility(View.VISIBLE);
        tryAgain.setVisibility(View.VISIBLE);
        tryAgain.setEnabled(true);
        tryAgain.setClickable(true);
        connectionMessageShown = true;
    }

    /**
     * Shows the same text as showNoConnection, but keeps try-again usable and leaves the block
     * layer unchanged; differs from showConnecting only in its message.
     */
    void showConnectionError() {
        connectionMessage.setText(getString(R.string.unable_to_connect_to_the_internet)
                .concat(" ")
                .concat(getString(R.string.please_check_your_connection)));
        connectionMessage.setVisibility(View.VISIBLE);
        tryAgain.setVisibility(View.VISIBLE);
        tryAgain.setEnabled(true);
        tryAgain.setClickable(true);
        connectionMessageShown = true;
    }

    public void markDealsBlocked() {
        // Cleared again at the start of the next run call.
        dealsBlocked = true;
    }

    public void showLeftPanel() {
        // Each call puts a new LeftPanelFragment into the items container, and setMenuItemSelected
        // talks to this latest instance.
        menuFragment = new LeftPanelFragment();
        FragmentExtensionsKt.replaceFragment(this, R.id.left_panel_items_container, menuFragment);
    }

    private void hideFragmentAnimated(String fragmentTag) {
        // Does nothing when no fragment has the tag; the removal and the back stack pop happen in
        // replaceFragmentWithSlide.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            replaceFragmentWithSlide(fragment, fragmentTag);
        }
    }

    /**
     * Does nothing if a fragment with this tag is already present or the tag is not one of the
     * four known ones. With animated set, the fragment is added with an animation.
     */
    public void showLeftPanelFragment(String tag, boolean animated) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            BaseFragment leftPanelFragment = null;
            switch (tag) {
                case "ActiveDeals":
                    leftPanelFragment = new ActiveDealsFragment();
                    break;
                case "HistoryPager":
                    leftPanelFragment = new HistoryPagerFragment();
                    break;
                case "Presents":
                    leftPanelFragment = new PresentsListFragment();
                    break;
                case "faq_chapters_fragment":
                    leftPanelFragment = new FaqChaptersFragment();
                    break;
            }
            // Both paths use the tag as the back stack name, so hideFragment and
            // closeActiveFragment can pop the entry by it.
            if (leftPanelFragment != null) {
                if (animated) {
                    addFragmentWithAnim(R.id.left_panel_fragment_container, leftPanelFragment, tag);
                } else {
                    addFragment(R.id.left_panel_fragment_container, leftPanelFragment, tag);
                }
            }

        }
    }

    public void hideFragment(String tag) {
        hideFragmentAnimated(tag);
        // The menu holds its pane in its own child fragment manager, under the same tag.
        Fragment menu = getSupportFragmentManager().findFragmentByTag(MENU_FRAGMENT_TAG);
        Fragment pane = menu != null && menu.isAdded() ? menu.getChildFragmentManager().findFragmentByTag(tag) : null;
        if (pane != null) {
            menu.getChildFragmentManager().beginTransaction().remove(pane).commit();
        }
    }

    public void setConnectionLogo(Drawable logo) {
        connectionLogo.setImageDrawable(logo);
    }

    public void setNoAssetsVisible(boolean noAssetsVisible) {
        noAssetsBlockLayout.setVisibility(noAssetsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles two kinds of spec: a FragmentSpec replaces the content container, and a
     * ScreenFragmentSpec's fragment is shown through its own show call with the spec's tag. Any
     * other ScreenUtils is ignored.
     */
    public void showScreen(@NonNull ScreenUtils screen) {
        if (screen instanceof FragmentSpec) {
            FragmentSpec fragSpec = (FragmentSpec) screen;
            FragmentExtensionsKt.replaceFragment(this, R.id.content, fragSpec.createFragment(), fragSpec.getTag());
        } else if (screen instanceof ScreenFragmentSpec) {
            ScreenFragmentSpec fragSpec = (ScreenFragmentSpec) screen;
            fragSpec.createFragment().show(getSupportFragmentManager(), fragSpec.getTag());
        }
    }

    private void popBackStackTo(String backStackEntryName) {
        getSupportFragmentManager().popBackStack(backStackEntryName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Returns false when the left panel container is empty. Otherwise the loop runs from the end
     * of getFragments to the start and keeps the last match, so it ends on the earliest fragment
     * in that list sitting in the container. The inclusive pop by its tag removes that entry and
     * everything above it.
     */
    @Override
    public boolean closeActiveFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.left_panel_fragment_container);
        if (fragment != null) {
            List<Fragment> fragmentsList = fragmentManager.getFragments();
            for (int i = fragmentsList.size() - 1; i >= 0; i--) {
                if (fragmentsList.get(i).getId() == R.id.left_panel_fragment_container) {
                    fragment = fragmentsList.get(i);
                }
            }
            fragmentManager.popBackStack(fragment.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }

    /**
     * The fields are assigned before the transaction commits, so callers see the new fragments at
     * once, even though the fragments attach later because the commit is asynchronous.
     */
    public void setContentFragments(TradeRoomComponents fragments) {
        dealsFragment = fragments.getDealsFragment();
        chartsFragment = fragments.getChartsFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.deals_fragment, dealsFragment);
        transaction.replace(R.id.charts_fragment, chartsFragment);
        transaction.commit();
    }

    /**
     * The tag doubles as the back stack name, which popBackStackTo, replaceFragmentWithSlide and
     * closeActiveFragment pop by.
     */
    public void addFragment(int resId, Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(resId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    public void applyAsset(Asset asset) {
        if (chartsFragment != null) {
            chartsFragment.onAssetLoaded(asset);
        }
    }

    @Override
    public void run() {
        dealsBlocked = false;
        getPresenter().refreshFavoriteState();

        List<Spinner> spinnerList = new ArrayList<>();
        if (chartsFragment != null) {
            if (chartsFragment.onBackPressed()) {
                dealsBlocked = true;
                return;
            }
            List<Spinner> spinners = chartsFragment.getSpinners();
            // A null spinner list from the charts fragment is treated as empty.
            if (spinners != null)
                spinnerList.addAll(spinners);
        }
        for (Spinner spinner : spinnerList) {
            if (spinner.isRootMenuShown()) {
                spinner.hide();
                dealsBlocked = true;
            }
        }
    }

    public void setChartsVisible(boolean visible) {
        if (chartsFragment != null) {
            if (visible) {
                chartsFragment.showView();
            } else {
                chartsFragment.hideView();
            }
        }
    }


    /**
     * Adds the blocking screen only once; later calls leave the existing fragment and its data as
     * they are.
     */
    public void showPlatformBlocking(final PlatformBlockingScreenVO data) {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(PLATFORM_BLOCKING_SCREEN_FRAGMENT);
        if (fragment == null) {
            PlatformBlockingScreenFragment blockingFragment = PlatformBlockingScreenFragment.newInstance(data);
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.add(R.id.trading_blocking_view, blockingFragment, PLATFORM_BLOCKING_SCREEN_FRAGMENT);
            ft.commit();
        }
    }

    /**
     * VISIBLE (chart loading) keeps the block layer up. Any other visibility removes the block only
     * if no connection message is showing, so an error stays until hideNoConnection.
     */
    public void setConnectionState(int visibility) {
        if (visibility == View.VISIBLE) {
            layerManager.showLayer(LAYER_BLOCK, true);
            // Example: after showNoConnection the flag is true, so a later VISIBLE keeps the error
            // text instead of replacing it with please_wait, and a later GONE leaves the block up.
            if (!connectionMessageShown) {
                connectionMessage.setText(getString(R.string.please_wait));
                connectionMessage.setVisibility(View.VISIBLE);
            }
            tryAgain.setVisibility(View.GONE);
        } else if (!connectionMessageShown) {
            layerManager.hideLayer(LAYER_BLOCK);
        }
    }

    /**
     * Each call registers a new DemoSuccessLayer under the alert name, replacing that name's
     * mapping. canShowLayer does not queue, so while the block layer is active (800 above 651) the
     * alert is simply not shown.
     */
    public void showDemoSuccess(int type, long amount, String currency, String assetRic, String assetName, Double stake) {
        layerManager.registerLayer(
                new DemoSuccessLayer(this, type, amount, currency, assetRic, assetName, stake),
                LAYER_ALERT, LAYER_PRIORITIES.get(LAYER_ALERT));
        layerManager.canShowLayer(LAYER_ALERT);
    }

    public void setMenuItemSelected(String tag, boolean selected) {
        if (menuFragment != null)
            menuFragment.selectPanel(tag, selected);
    }

    /**
     * The remove carries the slide animation. Popping the same tag afterwards also drops its back
     * stack entry and any entries above it.
     */
    public void replaceFragmentWithSlide(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_to_left, R.anim.slide_to_left);
        ft.remove(fragment);
        ft.commit();
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * The four animations are enter, exit, pop enter and pop exit, so the panel slides in from the
     * left and out to the left both when added and when popped.
     */
    public void addFragmentWithAnim(int resId, Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_left);
        ft.add(resId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    public void showTournamentFinish(Tournament tournament) {
        // Uses a fixed tag, so the finish screen sits on the back stack under that name.
        addFragment(R.id.content, TournamentFinishFragment.newInstance(tournament), "tournamentFinishFragment");
    }

    public void setChatBlocked(boolean blocked) {
        blockAllExceptChatView.setVisibility(blocked ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps layers by name and by priority, plus a list of names waiting to show. Priorities are
     * keyed by Layer instance, so each registered instance keeps its own entry.
     */
    private static class LayerManager {

        private final HashMap<Layer, Integer> layerPriorities = new HashMap<>();
        private final HashMap<String, Layer> layersByName = new HashMap<>();
        private final HashMap<Layer, String> namesByLayer = new HashMap<>();
        /**
         * Names whose show was refused with wait set; each is a registered name, because showLayer
         * looks the layer up before queuing.
         */
        private final ArrayList<String> pendingLayers = new ArrayList<>();

        /**
         * Registering a name again points it to the new layer, so lookups by name return only the
         * newest instance.
         */
        void registerLayer(Layer layer, String layerName, int priority) {
            layerPriorities.put(layer, priority);
            layersByName.remove(layerName);
            layersByName.put(layerName, layer);
            namesByLayer.remove(layer);
            namesByLayer.put(layer, layerName);
        }

        /**
         * A show attempt that never queues; returns whether the layer was shown now.
         */
        public boolean canShowLayer(@NonNull String name) {
            return showLayer(name, false);
        }

        /**
         * Sorts the queue by ascending priority, shows the first name that passes the check and
         * removes only that name. Each pending layer counts in every check, so a queued name
         * passes only if nothing queued or active outranks it. Example: with popups (650) and
         * alert (651) queued and nothing active, popups fail against 651 and the alert shows.
         */
        public void showNextLayer() {
            Collections.sort(pendingLayers, (layerName1, layerName2) -> {
                Layer layer1 = layersByName.get(layerName1);
                Layer layer2 = layersByName.get(layerName2);
                return layerPriorities.get(layer1).compareTo(layerPriorities.get(layer2));
            });
            String layer = null;
            for (String l : pendingLayers) {
                if (canShowLayer(l)) {
                    layer = l;
                    break;
                }
            }
            if (layer != null) {
                pendingLayers.remove(layer);
            }
        }

        /**
         * Returns false at once for an active layer. Otherwise the bar is the highest priority
         * among this layer, the active layers and the queued ones, and an equal priority passes.
         * Below the bar, wait queues the name once and retries the queue, still returning false.
         */
        public boolean showLayer(@NonNull String name, boolean wait) {
            // The name must already be registered, because the result is used without a check.
            Layer layer = layersByName.get(name);
            if (layer.isActive()) {
                return false; // already shown
            }

            // check if there is any layer with higher priority
            int maxPriority = 0;
            for (Map.Entry<Layer, Integer> entry : layerPriorities.entrySet()) {
                Layer l = entry.getKey();
                String layerName = namesByLayer.get(l);
                // Compares names case-insensitively, unlike the exact map lookups elsewhere.
                if (namesByLayer.get(l).equalsIgnoreCase(name) || l.isActive() || pendingLayers.contains(layerName)) {
                    maxPriority = Math.max(maxPriority, entry.getValue());
                }
            }

            if (layerPriorities.get(layer) >= maxPriority) {
                layer.show();
                return true;
            } else {
                if (wait) {
                    if (!pendingLayers.contains(name))
                        pendingLayers.add(name);
                    // The retry may show a different queued layer. It does not recurse further,
                    // because it calls showLayer only without wait.
                    showNextLayer();
                    return false;
                } else {
                    return false;
                }
            }
        }

        /**
         * For an unregistered name this only drops it from the queue and retries the rest.
         */
        public void hideLayer(@NonNull String name) {
            Layer layer = layersByName.get(name);
            if (layer != null) {
                layer.hide();
            }
            pendingLayers.remove(name);
            showNextLayer();
        }

        /**
         * LayerManager calls show only after the priority check passes, and calls hide on every
         * hideLayer for the name.
         */
        abstract static class Layer {
            /**
             * @return true if showing
             */
            protected abstract boolean isActive();

            protected abstract void show();

            protected abstract void hide();
        }
    }

    /**
     * Backs the alert layer with a DemoSuccessDialogFragment found by its class's simple name.
     * isActive reads the fragment manager instead of a flag, so it stays false until the added
     * fragment is attached and visible.
     */
    private static class DemoSuccessLayer extends LayerManager.Layer {

        private final AppCompatActivity activity;
        private final FragmentManager fragmentManager;
        private int type;
        private long amount;
        private String assetRic;
        private String currency;
        private String assetName;
        private Double stake;


        private DemoSuccessLayer(AppCompatActivity activity, int type, long amount, String currency, String assetRic, String assetName, Double stake) {
            this.activity = activity;
            // The manager is taken once at construction, which ties the layer to this activity
            // instance.
            this.fragmentManager = activity.getSupportFragmentManager();

            this.type = type;
            this.amount = amount;
            this.assetRic = assetRic;
            this.assetName = assetName;
            this.currency = currency;
            this.stake = stake;
        }

        @Override
        protected boolean isActive() {
            DemoSuccessDialogFragment dialogFragment = (DemoSuccessDialogFragment) fragmentManager.findFragmentByTag(DemoSuccessDialogFragment.class.getSimpleName());
            return dialogFragment != null && dialogFragment.isVisible();
        }

        @Override
        protected void show() {
            // Nothing is added while the activity is finishing, and an existing dialog is never
            // replaced, so the first set of deal values stays.
            if (!activity.isFinishing()) {
                DemoSuccessDialogFragment dialogFragment = (DemoSuccessDialogFragment) fragmentManager.findFragmentByTag(DemoSuccessDialogFragment.class.getSimpleName());

                if (dialogFragment == null) {
                    dialogFragment = DemoSuccessDialogFragment.newInstance(type, amount, currency, assetRic, assetName, stake);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(dialogFragment, DemoSuccessDialogFragment.class.getSimpleName());
                    ft.commit();
                }
            }
        }

        @Override
        protected void hide() {
            // Unlike the block and popups layers, this hide does not retry the queue.
            if (!activity.isFinishing()) {
                DemoSuccessDialogFragment dialogFragment = (DemoSuccessDialogFragment) fragmentManager.findFragmentByTag(DemoSuccessDialogFragment.class.getSimpleName());
                if (dialogFragment != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(dialogFragment);
                    ft.commit();
                }
            }
        }
    }
}
