// Stand-in for the Star Micronics StarIO extension's ICommandBuilder: only the members this project calls.
// Collects printer commands; getCommands() gives the bytes built so far.
package com.starmicronics.starioextension;

public interface ICommandBuilder {

    enum QrCodeModel {
        No1, No2
    }

    enum QrCodeLevel {
        L, M, Q, H
    }

    void appendQrCode(byte[] data, QrCodeModel model, QrCodeLevel level, int cell);

    byte[] getCommands();
}
