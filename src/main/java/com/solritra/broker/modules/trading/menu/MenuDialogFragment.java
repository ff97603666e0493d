/*
 * Menu dialog that shows the user's name, id and avatar, and lets the user change the avatar from
 * the camera or the gallery. Taps come in through the ButterKnife bindings and are passed to
 * MenuDialogFragmentPresenter for upload, logout and layout choice. The presenter calls back into
 * showAvatar, showProfile and showMenuFragment. Picking an image runs through
 * startActivityForResult, and possibly a permission request, before the upload. The request codes
 * 500, 600, 100 and 200 tie each result back to its step.
 */
package com.solritra.broker.modules.trading.menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.MainApplication;
import com.solritra.broker.base.DismissAwareDialogFragment;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.modules.profile.edit.ProfileActivity;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.tournaments.R;

@nucleus.factory.RequiresPresenter(MenuDialogFragmentPresenter.class)
public class MenuDialogFragment extends DismissAwareDialogFragment<MenuDialogFragmentPresenter> {
  @BindView(R.id.name) TextView name;
  @BindView(R.id.avatar) ImageView avatar;
  @BindView(R.id.accountId) TextView idLabel;
  @BindString(R.string.take_photo) String imageProvidersCamera;
  @BindString(R.string.photo_gallery) String imageProvidersStorage;

  /**
   * Kept so that onDismiss can close the source chooser together with the menu. The dismiss
   * listener sets it back to null.
   */
  private androidx.appcompat.app.AlertDialog imageChooserDialog;
  /**
   * Holds a picked gallery URI while storage permission is being asked for. It is cleared once the
   * upload has been handed to the presenter.
   */
  private Uri selectedImageUri;

  private void launchGalleryPicker() {
    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    photoPickerIntent.setType("image/*");
    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(photoPickerIntent, 500);
  }

  /**
   * Adds the inner MenuFragment to the menuFragment container under the tag "MENU" and puts it on
   * the back stack, so Back pops it first. The presenter calls this only when the config is
   * cancelable.
   */
  void showMenuFragment() {
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    fragmentTransaction.add(R.id.menuFragment, new MenuFragment(), "MENU");
    fragmentTransaction.addToBackStack("MENU");
    fragmentTransaction.commit();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results and results without an Intent are ignored, whatever the request code.
    if (resultCode == Activity.RESULT_OK && data != null) {
      switch (requestCode) {
        // image picked from the gallery
        case 500:
          Uri uri = data.getData();
          if (uri != null) {
            selectedImageUri = uri;
            // Without storage permission the URI stays in selectedImageUri for the code-100 branch
            // of onRequestPermissionsResult. Otherwise it is uploaded at once.
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
              androidx.core.app.ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
              }, 100);
            } else {
              getPresenter().uploadAvatarFromUri(selectedImageUri);
              selectedImageUri = null;
            }
          }
          break;
        // photo taken with the camera
        case 600:
          Bundle extras = data.getExtras();
          if (extras != null) {
            // No output URI was given to the capture intent, so the photo comes back as a Bitmap
            // in the "data" extra. A missing bitmap is skipped.
            Bitmap bitmap = (Bitmap) extras.get("data");
            if (bitmap != null) getPresenter().uploadAvatar(bitmap);
          }
          break;
      }
    }
  }

  @OnClick(R.id.avatar) void onAvatarClick() {
    final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    final PackageManager packageManager = requireContext().getPackageManager();
    // The chooser is offered only if some app handles the capture intent and the device reports a
    // camera. Otherwise the gallery opens directly.
    boolean hasCameraSupport =
        ((cameraIntent.resolveActivity(packageManager) != null) && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA));
    if (hasCameraSupport) {
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
      builder.setTitle(null);
      String[] providers = new String[]{imageProvidersCamera, imageProvidersStorage};
      // The item index follows the providers array: 0 is the camera and 1 is the gallery.
      builder.setItems(providers, (dialog, which) -> {
        switch (which) {
          case 0: {
            // The camera starts only with permission granted; otherwise it asks with request
            // code 200, or shows a toast once the user has declined it before.
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
              if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                androidx.core.app.ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.CAMERA
                }, 200);
              } else {
                Toast.makeText(getBaseActivity(), R.string.allow_app_to_access_media, Toast.LENGTH_LONG).show();
              }
            } else {
              startActivityForResult(cameraIntent, 600);
            }
            break;
          }
          case 1: {
            launchGalleryPicker();
            break;
          }
        }
      });
      builder.setOnDismissListener(dialog -> imageChooserDialog = null);
      imageChooserDialog = builder.create();
      imageChooserDialog.show();
    } else {
      launchGalleryPicker();
    }
  }

  @OnClick(R.id.back) void onBackClick() {
    // The host is assumed to be a TradingActivity. When the fragment is detached, getActivity() is
    // null and the tap does nothing.
    TradingActivity activity = (TradingActivity) getActivity();
    if (activity != null) {
      activity.replaceFragmentWithSlide(this, null);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before onCreateView, which needs the presenter's layout id.
    MainApplication.getAppInstance().getSubcomponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is chosen by the presenter from the injected menu config, so different configs
    // can inflate different layouts.
    View view = inflater.inflate(getPresenter().getLayoutId(), container, false);
    ButterKnife.bind(this, view);
    view.setBackgroundColor(ViewUtils.getColor(requireContext(), R.color.colorBackgroundDark));
    return view;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Without this the chooser dialog could stay on screen after the menu has closed.
    if (imageChooserDialog != null && imageChooserDialog.isShowing()) {
      imageChooserDialog.dismiss();
    }
  }

  @OnClick(R.id.exit) void onExitClick() {
    // Logout clears the profile and the avatar first. dismissAllowingStateLoss then still works if
    // the state has already been saved.
    getPresenter().logout();
    dismissAllowingStateLoss();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                   int[] grantResults) {
    // An empty result array, which happens when the request is interrupted, is ignored for both
    // codes.
    if (grantResults.length > 0) {
      switch (requestCode) {
        // storage permission for the picked image
        case 100:
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPresenter().uploadAvatarFromUri(selectedImageUri);
            selectedImageUri = null;
          } else if ((grantResults[0] == PackageManager.PERMISSION_DENIED)) {
            Toast.makeText(getBaseActivity(), R.string.allow_app_to_access_media, Toast.LENGTH_LONG).show();
          }
          break;
        // camera permission
        case 200:
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A new capture intent is built here, because the one made in onAvatarClick was local
            // to that tap.
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, 600);
          } else {
            Toast.makeText(getBaseActivity(), R.string.allow_app_to_access_media, Toast.LENGTH_LONG).show();
          }
          break;
      }
    }
  }

  @OnClick(R.id.settings) void onSettingsClick() {
    startActivity(new Intent(getContext(), ProfileActivity.class));
  }

  void showAvatar(final Bitmap bitmap) {
    if (bitmap != null) {
      avatar.setImageBitmap(bitmap);
    } else {
      // A null bitmap falls back to the bundled default avatar.
      avatar.setImageResource(R.mipmap.profile_activity_avatar);
    }
  }

  @SuppressLint("DefaultLocale") void showProfile(final String fullName, long userId) {
    name.setText(fullName);
    // For user id 42 this gives the id label, a colon, a space and "42". %d is formatted in the
    // default locale, which is why the lint warning is suppressed.
    idLabel.setText(String.format("%s: %d", getContext().getString(R.string.id), userId));
  }
}
