package com.github.anastaciocintra.output;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sends the written data over TCP/IP. The data is written into a
 * PipedOutputStream and a separate Thread reads it from the pipe and
 * writes it to the socket.
 *
 */
public class TcpIpOutputStream extends PipedOutputStream {

    /**
     * Reader end of the pipe; only the worker thread reads from it and copies the bytes to the
     * socket.
     */
    private final PipedInputStream pipedInputStream;
    private final Thread threadPrint;

    /**
     * TcpIpOutputStream constructor.
     * @param host
     * @param port
     * @throws IOException
     */
    public TcpIpOutputStream(String host, int port) throws IOException {
        this.pipedInputStream = new PipedInputStream();
        // The pipe is connected before the thread starts, so the thread's first read never meets
        // an unconnected pipe.
        super.connect(pipedInputStream);

        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (t, e) -> {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, e.getMessage(), e);
        };

        Runnable runnablePrint = () -> {
            // The socket is opened on the worker thread, so a bad host or port never fails the
            // constructor; the error goes to the uncaught-exception handler. The connect gives up
            // after 5 seconds, and the pipe is closed when the worker ends, so the caller's writes
            // then fail instead of blocking.
            try (PipedInputStream input = pipedInputStream; Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 5000);
                OutputStream socketOutput = socket.getOutputStream();
                byte[] readByte = new byte[1024];
                int readLength;

                // read returns -1 only after this stream is closed and the pipe is drained; the
                // loop then ends and try-with-resources closes the socket and the pipe.
                while( (readLength = pipedInputStream.read(readByte)) >= 0) {
                    socketOutput.write(readByte, 0, readLength);
                }
            } catch (Exception ex) {
                // Rethrown unchecked so the failure reaches the thread's uncaught-exception
                // handler.
                throw new RuntimeException(ex);
            }
        };

        this.threadPrint = new Thread(runnablePrint);
        // Set before start so even a failed connect is logged.
        threadPrint.setUncaughtExceptionHandler(uncaughtExceptionHandler);
        threadPrint.start();
    }

    /**
     * TcpIpOutputStream constructor using default port 9100.
     * @param host
     * @throws IOException
     */
    public TcpIpOutputStream(String host) throws IOException {
        this(host, 9100);
    }

    /**
     * setUncaughtException let you change default behavior for Exception
     * (default behavior logs the exception and finishes the thread)
     *
     * @param uncaughtExceptionHandler
     */
    public void setUncaughtException(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.threadPrint.setUncaughtExceptionHandler(uncaughtExceptionHandler);
    }
}
