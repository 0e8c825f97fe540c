// Stand-in for uCrop (com.yalantis.ucrop, com.github.yalantis:ucrop, not served): the crop screen. It shows the input picture; cropAndSaveImage() cuts
// the centred region of the requested aspect ratio (whole picture if none), scales it down to the maximum
// size if one is given, writes it as JPEG to the output Uri and reports the result (RESULT_OK, or
// UCrop.RESULT_ERROR with the error) to the activity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {
    private UCropFragmentCallback callback;
    private Bitmap source;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Uri input = getArguments() == null ? null : (Uri) getArguments().getParcelable(UCrop.EXTRA_INPUT_URI);
        if (input != null) {
            try (InputStream in = inflater.getContext().getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                source = null;
            }
        }
        view.setImageBitmap(source);
        return view;
    }

    /**
     * Unlike uCrop, which crops in the background the region the user has moved and zoomed to and
     * honours the requested compression options, this stub crops synchronously on the calling
     * thread, always takes the centred region and always writes JPEG at quality 90.
     */
    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || output == null) throw new IllegalStateException("No image to crop or no output Uri");
            int w = source.getWidth(), h = source.getHeight();
            float ax = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0), ay = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            int cw = w, ch = h;
            if (ax > 0 && ay > 0) {
                if (w * ay > h * ax) cw = Math.round(h * ax / ay);
                else ch = Math.round(w * ay / ax);
            }
            Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
            int mx = args.getInt(UCrop.EXTRA_MAX_SIZE_X, 0), my = args.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
            if (mx > 0 && my > 0 && (cw > mx || ch > my)) {
                float scale = Math.min(mx / (float) cw, my / (float) ch);
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(cw * scale), Math.round(ch * scale), true);
            }
            try (OutputStream out = requireContext().getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // uCrop's result also carries the crop aspect ratio and the crop offsets; this stub
            // puts in only the output Uri, width and height.
            Intent data = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
            callback.loadingProgress(false);
            callback.onCropFinish(new UCropResult(Activity.RESULT_OK, data));
        } catch (Exception e) {
            callback.loadingProgress(false);
            callback.onCropFinish(new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e)));
        }
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
