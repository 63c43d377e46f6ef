/*
 * Hands an existing file at pathName to the Android print framework without changing its bytes.
 * onLayout reports a document whose page count is unknown. onWrite copies the file into the
 * destination descriptor in 16 KB chunks. It then reports the write as finished, cancelled or
 * failed, and closes both streams in the finally block.
 */
package com.ElteTra.tsvfileviewer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocumentAdapter extends PrintDocumentAdapter {
    Context context = null;
    String pathName = "";

    public PdfDocumentAdapter(Context context, String pathName) {
        this.context = context;
        this.pathName = pathName;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout request is answered with onLayoutCancelled, and no document info is
        // built.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            PrintDocumentInfo.Builder builder = new PrintDocumentInfo
                    .Builder(" file name") ;
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build();
            // The second argument is true when the print attributes changed. This tells the
            // framework the layout changed and content must be written again.
            callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
        }

    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            File file = new File(pathName);
            inputStream = new FileInputStream(file);
            outputStream = new FileOutputStream(destination.getFileDescriptor());
            byte[] buf = new byte[16384];
            int bytesRead;
            // read returns -1 at end of file, which ends the loop. A read of 0 bytes writes
            // nothing and keeps looping.
            while ((bytesRead = inputStream.read(buf)) >= 0) {
                // Cancellation is checked before each chunk is written, so a cancelled job may
                // leave partial output in the destination.
                if (cancellationSignal.isCanceled()) {
                    break;
                }
                outputStream.write(buf, 0, bytesRead);

            }
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // ALL_PAGES is reported whatever range was requested, because the whole file is
                // copied.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

            }


        } catch (Exception e) {
            // Any exception ends in onWriteFailed with its message, including a missing file at
            // pathName.
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Errors while closing are ignored, because the callback has already been told the
            // result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }

            } catch (IOException e) {

            }
        }

    }
}
