package com.ElteTra.tsvfileviewer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

public class OpenWithTest extends ViewerTestBase {
    /** In the second viewer: another app's ACTION_VIEW of a .tsv file resolves to TsvViewerActivity2,
     *  which shows the file's table under its name, and ctp writes the PDF under that name. */
    @Test
    public void openWithShowsTheTableAndConvertsIt() throws Exception {
        File file = tsv("docs/other.tsv", SAMPLE);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/tab-separated-values");
        assertEquals(TsvViewerActivity2.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        TsvViewerActivity2 viewer = start(TsvViewerActivity2.class, intent);
        assertEquals("other.tsv", viewer.getSupportActionBar().getTitle());
        assertEquals(4, table(viewer.tableView).getChildCount());
        assertEquals(Arrays.asList("id", "name", "city"), row(viewer.tableView, 0).subList(1, 4));
        assertEquals(Arrays.asList("1", "Bob, Jr", "Rome"), row(viewer.tableView, 1).subList(1, 4));
        assertEquals(Arrays.asList("3", "Cy", "Athens"), row(viewer.tableView, 3).subList(1, 4));

        PdfTest.ctp(viewer, 3);
        assertEquals("842.0x1191.0", PdfTest.check("other.pdf"));
    }
}
