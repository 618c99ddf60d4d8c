package mk.ekstrakt.fiscalit.host;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in Bluetooth printer: a Robolectric shadow of BluetoothDevice whose RFCOMM sockets
 * are drained into memory and, when {@link #file} is set, appended to that file, so what the app
 * prints can be read back. Like a printer, it offers only the serial port service.
 */
@Implements(BluetoothDevice.class)
public class StandInPrinter extends ShadowBluetoothDevice {
    public static File file;
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /** Whether the last socket was opened on the main (UI) thread. */
    public static volatile boolean openedOnMainThread;
    private static final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public static synchronized String received() {
        return new String(received.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static synchronized byte[] receivedBytes() {
        return received.toByteArray();
    }

    public static synchronized void clear() {
        received.reset();
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return drainedSocket(uuid);
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return drainedSocket(uuid);
    }

    private static BluetoothSocket drainedSocket(UUID uuid) throws IOException {
        if (!SERIAL_PORT.equals(uuid)) {
            throw new IOException("Service discovery failed");
        }
        openedOnMainThread = android.os.Looper.getMainLooper().isCurrentThread();
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        Thread drain = new Thread(() -> {
            byte[] buffer = new byte[4096];
            while (true) {
                try {
                    int n = sink.read(buffer);
                    if (n < 0) {
                        return;
                    }
                    synchronized (StandInPrinter.class) {
                        received.write(buffer, 0, n);
                        if (file != null) {
                            try (FileOutputStream out = new FileOutputStream(file, true)) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A pipe whose writing thread ended stays open for the next print on the same
                    // socket; only a closed pipe ends the drain.
                    if ("Pipe closed".equals(e.getMessage())) {
                        return;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        });
        drain.setDaemon(true);
        drain.start();
        return socket;
    }
}
