/*
 * Serialises a value to UTF-8 JSON in an in-memory buffer and wraps the bytes as an
 * application/json request body.
 */
package com.tencent.taisdkinner.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the characters buffered in the OutputStreamWriter into the Buffer;
        // reading before this step could drop the end of the JSON.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable copy, so the body no longer depends
        // on the buffer.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
