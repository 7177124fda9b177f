package com.galmenix.android.sdk.base.net.volley.toolbox;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionInputStream extends FilterInputStream{

    public final HttpURLConnection connection;

    public ConnectionInputStream(HttpURLConnection connection) throws IOException {
        super(streamOf(connection));
        this.connection = connection;
    }

    // Falls back to the error stream when the connection reports an error status.
    private static InputStream streamOf(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch(IOException ioEx){
            InputStream errorStream = connection.getErrorStream();
            // An error response without a body reads as empty, so its status still decides the error.
            return errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]);
        }
    }

    @Override
    public final void close() throws IOException {
        super.close();
        connection.disconnect();
    }
}
