/*
 * Shows a page held as an ImageAsBackgroundPage. newInstance stores the page in the arguments
 * Bundle under Args.CONTENT, and onCreateView inflates the image-background layout. onViewCreated
 * reads the page back and loads its image into the layout's image view. Because the page travels
 * in the arguments, a fragment recreated through the no-argument constructor still has it.
 */
package com.ixlera.sdk.injector.ui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageAsBackgroundPage;
import com.ixlera.sdk.injector.ui.BaseInjectorFragment;

public class ImageAsBackgroundFragment extends BaseInjectorFragment {

  public ImageAsBackgroundFragment() {
    super();
  }

  public static ImageAsBackgroundFragment newInstance(ImageAsBackgroundPage content) {
    Bundle args = new Bundle();
    args.putParcelable(Args.CONTENT, content);

    ImageAsBackgroundFragment fragment = new ImageAsBackgroundFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The base class sets up the shared page parts before the page image is loaded into R.id.image.
   */
  private void setUI(View rootView, ImageAsBackgroundPage imageAsBackgroundPage) {
    super.setUI(rootView, imageAsBackgroundPage);

    ImageView image = rootView.findViewById(R.id.image);
    ViewUtils.loadImage(image, imageAsBackgroundPage.getImage());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.ixlera_fragment_image_as_background, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle bundle = getArguments();
    // If the arguments or the stored page are missing, the view stays unfilled and nothing fails.
    if (bundle != null) {
      ImageAsBackgroundPage content = bundle.getParcelable(Args.CONTENT);
      if (content != null) {
        setUI(view, content);
      }
    }
  }
}
