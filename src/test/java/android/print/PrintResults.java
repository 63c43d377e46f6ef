/*
 * Each callback overwrites result, so it holds only the latest outcome. Layout adds the changed
 * flag, giving "finished true" or "finished false"; Write ignores the page ranges and error text
 * it receives.
 */
package android.print;

/** The print callbacks' constructors are package-private: these record what an adapter reports. */
public class PrintResults {
    public static class Layout extends PrintDocumentAdapter.LayoutResultCallback {
        public String result;
        @Override public void onLayoutFinished(PrintDocumentInfo info, boolean changed) { result = "finished " + changed; }
        @Override public void onLayoutCancelled() { result = "cancelled"; }
    }

    public static class Write extends PrintDocumentAdapter.WriteResultCallback {
        public String result;
        @Override public void onWriteFinished(PageRange[] pages) { result = "finished"; }
        @Override public void onWriteCancelled() { result = "cancelled"; }
        @Override public void onWriteFailed(CharSequence error) { result = "failed"; }
    }
}
