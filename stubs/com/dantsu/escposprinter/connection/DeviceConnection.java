// Stand-in for the DantSu ESC/POS library's DeviceConnection: only what this project's calls need.
// A connection to a printer; a subclass opens it and sets the stream the printer bytes go to.
package com.dantsu.escposprinter.connection;

import java.io.IOException;
import java.io.OutputStream;

public abstract class DeviceConnection {
    protected OutputStream outputStream;

    public abstract DeviceConnection connect() throws IOException;

    public boolean isConnected() {
        return this.outputStream != null;
    }

    public OutputStream getOutputStream() {
        return this.outputStream;
    }
}
