// Stand-in for the Star Micronics StarIO extension's StarIoExt: only the members this project calls.
// Its command builder writes Star line mode commands (ESC GS y ...) for StarPRNT and ESC/POS commands,
// made by escpos-coffee, for the other emulations.
package com.starmicronics.starioextension;

import com.github.anastaciocintra.escpos.barcode.QRCode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class StarIoExt {

    public enum Emulation {
        None, StarPRNT, EscPos, EscPosMobile
    }

    public static ICommandBuilder createCommandBuilder(Emulation emulation) {
        return new CommandBuilder(emulation);
    }

    private static class CommandBuilder implements ICommandBuilder {
        private final Emulation emulation;
        private final ByteArrayOutputStream commands = new ByteArrayOutputStream();

        CommandBuilder(Emulation emulation) {
            this.emulation = emulation;
        }

        @Override
        public void appendQrCode(byte[] data, QrCodeModel model, QrCodeLevel level, int cell) {
            if (this.emulation == Emulation.StarPRNT) {
                // ESC GS y S 0 model, S 1 level, S 2 cell size, D 1 (store, auto mode) nL nH data, P (print)
                this.append(0x1b, 0x1d, 'y', 'S', '0', model == QrCodeModel.No1 ? 1 : 2);
                this.append(0x1b, 0x1d, 'y', 'S', '1', level.ordinal());
                this.append(0x1b, 0x1d, 'y', 'S', '2', cell);
                this.append(0x1b, 0x1d, 'y', 'D', '1', 0, data.length % 256, data.length / 256);
                this.commands.write(data, 0, data.length);
                this.append(0x1b, 0x1d, 'y', 'P');
                return;
            }
            QRCode qrCode = new QRCode();
            qrCode.setModel(model == QrCodeModel.No1 ? QRCode.QRModel._1_Default : QRCode.QRModel._2);
            // both list the levels in the order L, M, Q, H
            qrCode.setErrorCorrectionLevel(QRCode.QRErrorCorrectionLevel.values()[level.ordinal()]);
            qrCode.setSize(cell);
            // escpos-coffee takes the data as a String and encodes it with the default charset again
            byte[] bytes = qrCode.getBytes(new String(data, Charset.defaultCharset()));
            this.commands.write(bytes, 0, bytes.length);
        }

        @Override
        public byte[] getCommands() {
            return this.commands.toByteArray();
        }

        private void append(int... bytes) {
            for (int b : bytes) {
                this.commands.write(b);
            }
        }
    }
}
