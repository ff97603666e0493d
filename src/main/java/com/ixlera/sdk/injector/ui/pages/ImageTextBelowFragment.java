/*
 * Shows a page held as an ImageTextBelowPage. newInstance stores the page in the arguments Bundle
 * under Args.CONTENT, and onCreateView inflates the matching layout. onViewCreated reads the page
 * back, then fills in an image, a header and a description. The arguments survive the system
 * recreating the fragment through the no-argument constructor, so the page is still there
 * afterwards.
 */
package com.ixlera.sdk.injector.ui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextBelowPage;
import com.ixlera.sdk.injector.ui.BaseInjectorFragment;

public class ImageTextBelowFragment extends BaseInjectorFragment {

  public ImageTextBelowFragment() {
    super();
  }

  public static ImageTextBelowFragment newInstance(ImageTextBelowPage content) {
    Bundle args = new Bundle();
    args.putParcelable(Args.CONTENT, content);

    ImageTextBelowFragment fragment = new ImageTextBelowFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The base class sets up the shared page parts first, then the image is loaded and the two texts
   * are styled. All three views are looked up by id, so the layout must define image, header and
   * description.
   */
  private void setUI(View rootView, ImageTextBelowPage imageTextBelowPage) {
    super.setUI(rootView, imageTextBelowPage);

    ImageView image = rootView.findViewById(R.id.image);
    ViewUtils.loadImage(image, imageTextBelowPage.getImage());

    TextView header = rootView.findViewById(R.id.header);
    styleText(header, imageTextBelowPage.getHeader());

    TextView description = rootView.findViewById(R.id.description);
    styleText(description, imageTextBelowPage.getDescription());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.ixlera_fragment_image_text_below, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle bundle = getArguments();
    // If the arguments or the stored page are missing, the layout is left unfilled and nothing
    // fails.
    if (bundle != null) {
      ImageTextBelowPage content = bundle.getParcelable(Args.CONTENT);
      if (content != null) {
        setUI(view, content);
      }
    }
  }
}
