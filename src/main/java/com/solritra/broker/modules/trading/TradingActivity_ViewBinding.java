/*
 * Assigns TradingActivity's view fields from views looked up by id in the given root and attaches
 * two click handlers, then clears all of them in unbind. The constructor keeps the two clickable
 * views so unbind can detach their listeners, and unbind may run only once.
 */
package com.solritra.broker.modules.trading;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.popups.PopupsContainerLayout;
import com.solritra.tournaments.R;

public class TradingActivity_ViewBinding implements Unbinder {
    private TradingActivity target;
    private View viewTryAgain;
    private View viewBlockAllExceptChat;

    public TradingActivity_ViewBinding(TradingActivity target, View source) {
        // Each lookup is required, and its description string names the field or method in the
        // error raised when the id is absent.
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
        target.blockContainer = Utils.findRequiredViewAsType(source, R.id.block_container, "field 'blockContainer'", RelativeLayout.class);
        target.connectionMessage = Utils.findRequiredViewAsType(source, R.id.connection_message, "field 'connectionMessage'", TextView.class);
        // The retry view is also kept in viewTryAgain so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.try_again, "field 'tryAgain' and method 'onBlockRetryButtonClick'");
        target.tryAgain = Utils.castView(view, R.id.try_again, "field 'tryAgain'", TextView.class);
        viewTryAgain = view;
        // Debounced, so a click arriving while an earlier click is still being debounced does not
        // reach onBlockRetryButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlockRetryButtonClick();
            }
        });
        target.popups = Utils.findRequiredViewAsType(source, R.id.popups, "field 'popups'", PopupsContainerLayout.class);
        target.versionLabel = Utils.findRequiredViewAsType(source, R.id.version_label, "field 'versionLabel'", TextView.class);
        target.noAssetsBlockLayout = Utils.findRequiredViewAsType(source, R.id.no_assets_layout, "field 'noAssetsBlockLayout'", ViewGroup.class);
        target.leftPanelContainer = Utils.findRequiredViewAsType(source, R.id.left_panel_fragment, "field 'leftPanelContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.block_all_except_chat, "field 'blockAllExceptChatView' and method 'onBlockViewClick'");
        target.blockAllExceptChatView = Utils.castView(view, R.id.block_all_except_chat, "field 'blockAllExceptChatView'", RelativeLayout.class);
        viewBlockAllExceptChat = view;
        // Clicks on the block view reach onBlockViewClick with the same debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlockViewClick();
            }
        });
        target.leftPanelFragmentContainer = Utils.findRequiredViewAsType(source, R.id.left_panel_fragment_container, "field 'leftPanelFragmentContainer'", RelativeLayout.class);
        target.connectionLogo = Utils.findRequiredViewAsType(source, R.id.logo_stub, "field 'connectionLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        TradingActivity target = this.target;
        // A null target marks an earlier unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity holds no views after unbinding.
        target.toolbar = null;
        target.content = null;
        target.blockContainer = null;
        target.connectionMessage = null;
        target.tryAgain = null;
        target.popups = null;
        target.versionLabel = null;
        target.noAssetsBlockLayout = null;
        target.leftPanelContainer = null;
        target.blockAllExceptChatView = null;
        target.leftPanelFragmentContainer = null;
        target.connectionLogo = null;

        // Removes the listeners that still reference the target, then drops the kept views.
        viewTryAgain.setOnClickListener(null);
        viewTryAgain = null;
        viewBlockAllExceptChat.setOnClickListener(null);
        viewBlockAllExceptChat = null;
    }
}
