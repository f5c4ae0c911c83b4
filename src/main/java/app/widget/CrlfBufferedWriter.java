/*
 * BufferedWriter whose newLine always writes a carriage return and line feed, whatever the
 * platform separator is.
 */
package app.widget;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class CrlfBufferedWriter extends BufferedWriter {
    public final String lineSeparator = "\r\n";

    public CrlfBufferedWriter(OutputStreamWriter outputStreamWriter) {
        super(outputStreamWriter);
    }

    @Override
    public final void newLine() throws IOException {
        write(this.lineSeparator);
    }
}
