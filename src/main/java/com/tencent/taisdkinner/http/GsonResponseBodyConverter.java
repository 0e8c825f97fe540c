/*
 * Unwraps the service's JSON envelope. The body is parsed with org.json; if the "Response" object
 * carries an "Error", it throws a TAIOralApiException holding the server code, message and request
 * id. Otherwise only that "Response" object is re-encoded and read by the Gson adapter into T. Any
 * org.json failure, such as a missing "Response" key or a server error without "Code", becomes a
 * JsonIOException.
 */
package com.tencent.taisdkinner.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() loads the whole body into memory and consumes it, so every later step works on
        // jsonStr.
        String jsonStr = value.string();
        JsonReader jsonReader;
        T result;
        try {
            JSONObject totalJson = new JSONObject(jsonStr);
            JSONObject contentJson = totalJson.getJSONObject("Response");
            if (contentJson.has("Error")) {
                value.close();
                String requestId = contentJson.getString("RequestId");
                JSONObject errorJson = contentJson.getJSONObject("Error");
                String errorMsg = errorJson.getString("Message");
                String errorCode = errorJson.getString("Code");
                TAIOralApiException taiOralApiException = new TAIOralApiException();
                taiOralApiException.setServerCode(errorCode);
                taiOralApiException.setServerMsg(errorMsg);
                taiOralApiException.setRequestId(requestId);
                // Being a RuntimeException, this passes through the JSONException catch unchanged,
                // and the finally block still closes the body.
                throw taiOralApiException;
            } else {
                MediaType mediaType = value.contentType();
                Charset charset;
                if (mediaType != null) {
                    // Falls back to UTF-8 when the content type names no charset.
                    charset = mediaType.charset(Charset.forName("UTF-8"));
                } else {
                    charset = Charset.forName("UTF-8");
                }
                // Encoding and decoding use the same charset, so the re-serialised text reaches
                // the reader unchanged.
                InputStream inputStream = new ByteArrayInputStream(contentJson.toString().getBytes(charset));
                Reader reader = new InputStreamReader(inputStream, charset);
                jsonReader = gson.newJsonReader(reader);

                result = adapter.read(jsonReader);
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // ApiExceptionMapper maps this to category 2, because JsonIOException extends
            // JsonParseException.
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            value.close();
        }
        return result;
    }

}
