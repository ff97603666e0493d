/*
 * Shows a page held as a ColorAsBackgroundPage. newInstance stores the page in the arguments
 * Bundle under Args.CONTENT, and onCreateView inflates the color-background layout. onViewCreated
 * then reads the page back and styles the header and description text. Keeping the page in the
 * arguments means a fragment the system recreates through the no-argument constructor still finds
 * it.
 */
package com.ixlera.sdk.injector.ui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ColorAsBackgroundPage;
import com.ixlera.sdk.injector.ui.BaseInjectorFragment;

public class ColorAsBackgroundFragment extends BaseInjectorFragment {

  public ColorAsBackgroundFragment() {
    super();
  }

  public static ColorAsBackgroundFragment newInstance(ColorAsBackgroundPage content) {
    Bundle args = new Bundle();
    args.putParcelable(Args.CONTENT, content);

    ColorAsBackgroundFragment fragment = new ColorAsBackgroundFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The base class sets up the shared page parts first. Then the header and description styling
   * goes onto the two text views, which the layout must define as header and description.
   */
  private void setUI(View rootView, ColorAsBackgroundPage colorAsBackgroundPage) {
    super.setUI(rootView, colorAsBackgroundPage);

    TextView header = rootView.findViewById(R.id.header);
    styleText(header, colorAsBackgroundPage.getHeader());

    TextView description = rootView.findViewById(R.id.description);
    styleText(description, colorAsBackgroundPage.getDescription());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.ixlera_fragment_color_as_background, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // If the arguments or the stored page are missing, the inflated layout is left as is and
    // nothing fails.
    Bundle bundle = getArguments();
    if (bundle != null) {
      ColorAsBackgroundPage content = bundle.getParcelable(Args.CONTENT);
      if (content != null) {
        setUI(view, content);
      }
    }
  }
}
