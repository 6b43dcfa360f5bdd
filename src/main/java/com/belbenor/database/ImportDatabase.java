/*
 * Copies the bytes of Splash_screen.databaseInputStream into dbFile in 1024-byte chunks, closing
 * both streams when done or on failure.
 */
package com.belbenor.database;

import com.belbenor.activity.Splash_screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled favourites database (the stream Splash_screen opened) over the app's own.
 */
public class ImportDatabase {

    /**
     * Splash_screen must open the stream before this call; it is used up and closed here.
     */
    public static void copyDataBase(File dbFile) throws IOException {
        try (InputStream in = Splash_screen.databaseInputStream;
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }
}
