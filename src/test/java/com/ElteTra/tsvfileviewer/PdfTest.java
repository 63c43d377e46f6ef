/*
 * Tests the viewer's convert-to-PDF and print menu items on a sample file. check() reads a written
 * PDF from the "Print TSV" folder of external storage with iText. The page sizes it returns are in
 * points, so 595x842 is A4, 842x1191 is A3 and 2384x3370 is A0. For printing, the Printer shadow
 * keeps the adapter the app hands to PrintManager. The test then drives that adapter's onWrite and
 * onLayout with the recording callbacks from PrintResults.
 */
package com.ElteTra.tsvfileviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.print.PrintResults;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ElteTra.tsvfileviewer.adapter.PdfDocumentAdapter;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;

public class PdfTest extends ViewerTestBase {
    /**
     * The first page's text: the header line, then each row led by its row header number before
     * its fields.
     */
    static final String LINES = "id name city\n1 1 Bob, Jr Rome\n2 2 ann Oslo\n3 3 Cy Athens";
    File file;

    @Before
    public void setUp() throws Exception {
        file = tsv("my.tsv", SAMPLE);
    }

    /** Reads the PDF's first page text, checks its lines and returns its page width x height. */
    static String check(String name) throws Exception {
        PdfReader reader = new PdfReader(new File(Environment.getExternalStorageDirectory(), "Print TSV/" + name).getPath());
        assertEquals(LINES, PdfTextExtractor.getTextFromPage(reader, 1).trim());
        return reader.getPageSize(1).getWidth() + "x" + reader.getPageSize(1).getHeight();
    }

    /**
     * Opens out as created and truncated so each write starts empty, and reads result as soon as
     * onWrite returns, so the adapter must report before returning.
     */
    static String write(PrintDocumentAdapter adapter, File out, CancellationSignal signal) throws Exception {
        PrintResults.Write result = new PrintResults.Write();
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE
                | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE), signal, result);
        return result.result;
    }

    /**
     * Choosing list item i is expected to pick page size A-i: 4 gives A4 and 0 gives A0 below, and
     * 3 gives A3 in OpenWithTest.
     */
    static void ctp(Activity viewer, int size) {
        menu(viewer, R.id.ctp);
        ListView list = ((AlertDialog) dialog()).getListView();
        shadowOf(list).performItemClick(size);
        idle();
    }

    /** Convert to PDF (ctp) writes "Print TSV/my.pdf" in the picked page size, the fields under their headers. */
    @Test
    public void convertToPdf() throws Exception {
        TsvViewerActivity viewer = open(file);
        ctp(viewer, 4);
        assertEquals("595.0x842.0", check("my.pdf"));
        // Writes my.pdf again, replacing the A4 file.
        ctp(viewer, 0);
        assertEquals("2384.0x3370.0", check("my.pdf"));
    }

    /** The print framework has no service here: this keeps what the app hands it. */
    @Implements(PrintManager.class)
    public static class Printer {
        /**
         * Static so the test can read it after the app's call returns; print() resets it first.
         */
        static PrintDocumentAdapter handed;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            handed = adapter;
            return null;
        }
    }

    /** Print writes Print.pdf with the table and hands an adapter to the print framework that copies its
     *  bytes; the adapter reports cancel, failure and layout as coded. */
    @Test
    @Config(shadows = Printer.class)
    public void print() throws Exception {
        Printer.handed = null;
        menu(open(file), R.id.p);
        File pdf = new File(Environment.getExternalStorageDirectory(), "Print TSV/Print.pdf");
        assertEquals("595.0x842.0", check("Print.pdf"));

        File out = new File(file.getParent(), "out.pdf");
        assertEquals("finished", write(Printer.handed, out, new CancellationSignal()));
        // The print adapter must copy Print.pdf byte for byte.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(out.toPath()));
        CancellationSignal cancelled = new CancellationSignal();
        cancelled.cancel();
        // An already cancelled signal gives "cancelled" instead of a write.
        assertEquals("cancelled", write(Printer.handed, out, cancelled));
        // A path with an extra x names no existing file, so the write reports failure.
        assertEquals("failed", write(new PdfDocumentAdapter(null, pdf.getPath() + "x"), out, new CancellationSignal()));

        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();
        PrintAttributes a3 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A3).build();
        PrintResults.Layout layout = new PrintResults.Layout();
        // The same old and new attributes leave the layout unchanged, giving "finished false"; A4
        // to A3 below gives "finished true".
        Printer.handed.onLayout(a4, a4, new CancellationSignal(), layout, null);
        assertEquals("finished false", layout.result);
        Printer.handed.onLayout(a4, a3, new CancellationSignal(), layout, null);
        assertEquals("finished true", layout.result);
        Printer.handed.onLayout(a4, a3, cancelled, layout, null);
        assertEquals("cancelled", layout.result);
    }
}
