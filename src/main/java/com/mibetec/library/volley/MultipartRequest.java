/*
 * Builds a Volley request whose body is put together by hand as multipart/form-data: one part per
 * text field, then an optional JPEG part, then the closing boundary. Replies are decoded through
 * ServiceRequest.parseUtf8 and passed to the listener's complete callback, while any Volley error
 * calls the error callback with no details. The request goes on the AppController's shared queue
 * with no tag, so it falls under the controller's default tag.
 */
package com.mibetec.library.volley;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends text fields and an optional image as multipart/form-data through the app's Volley queue.
 */
public class MultipartRequest {

    /**
     * Computed once when the class loads, so every request in the process uses the same boundary;
     * the content type and every part separator must use this one value.
     */
    private static final String BOUNDARY = "MibetecFormBoundary" + System.currentTimeMillis();

    public interface MultipartListener {
        void onCompleteListener(String response);

        void onErrorListener();
    }

    /**
     * The context is not used.
     */
    public MultipartRequest(Context context) {
    }

    /**
     * The image goes as a JPEG part named fileKey; a null bitmap sends the text fields only.
     */
    public void makeMultipartRequest(String url, int method, final HashMap<String, String> params, final String fileKey,
                                     final Bitmap bitmap, final MultipartListener listener) {
        Request<String> request = new Request<String>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorListener();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "multipart/form-data; boundary=" + BOUNDARY;
            }

            @Override
            public byte[] getBody() {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                StringBuilder text = new StringBuilder();
                // Each field becomes a part: a boundary line, a Content-Disposition naming the
                // field, a blank line, then the value; a null value is sent as empty.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    text.append("--").append(BOUNDARY).append("\r\n")
                            .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n")
                            .append(entry.getValue() == null ? "" : entry.getValue()).append("\r\n");
                }
                // Text parts are encoded as UTF-8 bytes, so non-ASCII values keep their
                // characters.
                writeUtf8(body, text.toString());
                if (bitmap != null) {
                    writeUtf8(body, "--" + BOUNDARY + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + fileKey + ".jpg\"\r\n"
                            + "Content-Type: image/jpeg\r\n\r\n");
                    // The JPEG, at quality 90, is written straight into the body after its part
                    // headers.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, body);
                    writeUtf8(body, "\r\n");
                }
                // The trailing "--" after the boundary marks the end of the body; without it the
                // receiver cannot find where the parts stop.
                writeUtf8(body, "--" + BOUNDARY + "--\r\n");
                return body.toByteArray();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return ServiceRequest.parseUtf8(response);
            }

            @Override
            protected void deliverResponse(String response) {
                listener.onCompleteListener(response);
            }
        };
        // A 30 s timeout and no retries, so a slow upload is not sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, null);
    }

    private static void writeUtf8(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
