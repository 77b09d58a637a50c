/*
 * Lets a member pick two images from the gallery, upload them for verification, and see a screen
 * that changes with their verification status. The chosen URIs are kept in image1 and image2, and
 * each is labelled by its last path segment. They are saved into the instance-state bundle and
 * read back from it when the view is rebuilt. The upload button first makes sure read-storage
 * permission is held; if it has to ask, the permission result retries the upload. Member status
 * arrives from onGameServiceConnected and later through VerifyCallback.updateMemberStatus, and
 * both route it to setupUI.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.ui.cashier.UploadImageUIController;
import com.melsaro.mobilepoker.ui.cashier.VerifyCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class VerifyFragment extends StockFragment implements VerifyCallback {

    private static final String IMAGE_1_EXTRA = "image_1_extra";
    private static final String IMAGE_2_EXTRA = "image_2_extra";

    /**
     * Request codes for the two picker launches; onActivityResult compares against them to decide
     * which slot, image1 or image2, the returned URI fills.
     */
    private static final int SELECT_IMAGE1 = 9001;
    private static final int SELECT_IMAGE2 = 9002;
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 9001;

    private AppCompatTextView nameFile1;
    private AppCompatTextView nameFile2;
    private AppCompatTextView verifyMessage;
    private LinearLayout verifyContainer;
    private ProgressBar progressBar;

    /**
     * Starts as the UploadImageUIController.Null instance and is replaced in createControllers
     * with one bound to the stock activity.
     */
    private UploadImageUIController uploadImageUIController = new UploadImageUIController.Null();

    /**
     * Null until the user picks an image or the value is restored from saved state; uploadImages
     * needs both set.
     */
    private Uri image1;
    private Uri image2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        verifyContainer = view.findViewById(R.id.verifyContainer);
        verifyMessage = view.findViewById(R.id.verifyMessage);
        progressBar = view.findViewById(R.id.verifyProgressBar);

        final Button chooseFile1 = view.findViewById(R.id.verify_choose_file1);
        chooseFile1.setOnClickListener(v -> getImageFromGallery(SELECT_IMAGE1));

        final Button chooseFile2 = view.findViewById(R.id.verify_choose_file2);
        chooseFile2.setOnClickListener(v -> getImageFromGallery(SELECT_IMAGE2));

        final PokerButton uploadButton = view.findViewById(R.id.verify_upload_button);
        uploadButton.setOnClickListener(v -> {
            // When isAtLeastM holds and READ_EXTERNAL_STORAGE is not granted, permission is
            // requested and uploadImages runs later from onRequestPermissionsResult; otherwise the
            // upload starts right away.
            if (AndroidUtil.isAtLeastM() &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                uploadImages();
            }
        });
        nameFile1 = view.findViewById(R.id.verify_file1_name);
        nameFile2 = view.findViewById(R.id.verify_file2_name);

        // Restores the picks saved in onSaveInstanceState; the labels below are then redrawn, so a
        // recreated screen still shows the chosen file names.
        if (savedInstanceState != null) {
            image1 = savedInstanceState.getParcelable(IMAGE_1_EXTRA);
            image2 = savedInstanceState.getParcelable(IMAGE_2_EXTRA);
        }
        if (image1 != null) {
            nameFile1.setText(image1.getLastPathSegment());
        }
        if (image2 != null) {
            nameFile2.setText(image2.getLastPathSegment());
        }
        return view;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        uploadImageUIController = new UploadImageUIController(getStockActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uri is Parcelable; a slot with no pick is stored as null, and restoring it gives null
        // back, leaving its label untouched.
        outState.putParcelable(IMAGE_1_EXTRA, image1);
        outState.putParcelable(IMAGE_2_EXTRA, image2);
        super.onSaveInstanceState(outState);
    }

    /**
     * Both images are required; with either missing only a toast appears and the controller is not
     * called. Starting the upload hides the form behind the loader.
     */
    private void uploadImages() {
        if (image1 != null && image2 != null) {
            uploadImageUIController.startImageUpload(image1, image2);
            showLoader(true, R.string.uploading_image_wait);
        } else {
            PokerToast.showToast(requireContext(), getString(R.string.choose_images), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the earlier selection and label
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data.getData() != null) {
            if (requestCode == SELECT_IMAGE1) {
                image1 = data.getData();
                nameFile1.setText(image1.getLastPathSegment());
            } else if (requestCode == SELECT_IMAGE2) {
                image2 = data.getData();
                nameFile2.setText(image2.getLastPathSegment());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            // Only one permission is requested, so only the first result is checked; an empty
            // result array is treated as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadImages();
            } else {
                PokerToast.showToast(requireContext(),
                        getString(R.string.read_external_storage_permission_denied),
                        Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onGameServiceConnected(PokerData gameData) {
        super.onGameServiceConnected(gameData);
        final MemberStatus memberStatus = MemberStatus.getByValue(gameData.getMemberProfile().getStatus());
        setupUI(memberStatus);
    }

    /**
     * Each of the three statuses shows either the upload form or the message, with the spinner
     * hidden; a status matching none of them leaves the views as they are.
     */
    private void setupUI(MemberStatus memberStatus) {
        if (memberStatus == MemberStatus.UNVERIFIED) {
            verifyMessage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            verifyContainer.setVisibility(View.VISIBLE);
        } else if (memberStatus == MemberStatus.PENDING) {
            verifyContainer.setVisibility(View.GONE);
            verifyMessage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            verifyMessage.setText(R.string.already_uploaded_waiting_for_approval);
        } else if (memberStatus == MemberStatus.VERIFIED) {
            verifyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            verifyMessage.setVisibility(View.VISIBLE);
            verifyMessage.setText(R.string.profile_already_verified);
        }
    }

    /**
     * imageFlag doubles as the request code, which onActivityResult uses to tell the two picks
     * apart.
     */
    private void getImageFromGallery(int imageFlag) {
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        // Select only images
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, imageFlag);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.verify_layout;
    }


    /**
     * Reruns setupUI so a status pushed through VerifyCallback replaces what uploadImages showed;
     * for example, PENDING swaps the loader for the waiting message.
     */
    @Override
    public void updateMemberStatus(MemberStatus memberStatus) {
        setupUI(memberStatus);
    }

    /**
     * With show true, the form is hidden and the message (with textId) and the spinner are shown;
     * with false, the form returns and the message and spinner hide, though the text is still set.
     */
    private void showLoader(boolean show, int textId) {
        verifyContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        verifyMessage.setVisibility(show ? View.VISIBLE : View.GONE);
        verifyMessage.setText(textId);
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
