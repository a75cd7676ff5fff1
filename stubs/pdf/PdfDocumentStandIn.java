/*
 * Stand-in for the PDF renderer behind android.graphics.pdf.PdfDocument, which the Android host under
 * Robolectric does not have (its native methods do nothing, so a document counts as closed). As a
 * Robolectric shadow it lets the app's own PdfDocument calls run: it keeps the text drawn on each
 * page's canvas and writes it out as a plain PDF (one page each, Helvetica, at the drawn positions).
 * Register it with @Config(shadows = PdfDocumentStandIn.class).
 */
package pdf;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class PdfDocumentStandIn {
    @RealObject private PdfDocument real;
    private final List<String> pageContents = new ArrayList<>();
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // The document handle is a fixed 1 here, unlike the real PdfDocument, whose native call
        // returns a pointer to a new native document; the native finish-page and close methods
        // below also do nothing here.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        // A fresh registered canvas id per page, as the real finishPage releases the page's canvas.
        return new android.graphics.Canvas().getNativeCanvasWrapper();
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Only text drawn on the page canvas is kept, always set in 10-point Helvetica at the
        // drawn position; shapes, bitmaps, colours and the paint's text size, which the real
        // PdfDocument writes into the file, are left out.
        ShadowCanvas canvas = Shadow.extract(page.getCanvas());
        int height = page.getInfo().getPageHeight();
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent t = canvas.getDrawnTextEvent(i);
            String text = t.text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append(String.format(java.util.Locale.US, "BT /F1 10 Tf %.1f %.1f Td (%s) Tj ET\n", t.x, height - t.y, text));
        }
        pageContents.add(content.toString());
        pageSizes.add(new int[] {page.getInfo().getPageWidth(), height});
        reflector(PdfDocumentReflector.class, real).finishPage(page);
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws java.io.IOException {
        int pages = pageContents.size();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + pageSizes.get(i)[0] + " " + pageSizes.get(i)[1]
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            byte[] content = pageContents.get(i).getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + content.length + " >>\nstream\n" + pageContents.get(i) + "endstream");
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.size());
            pdf.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(pdf.toByteArray());
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    @ForType(PdfDocument.class)
    interface PdfDocumentReflector {
        @Direct
        void finishPage(PdfDocument.Page page);
    }
}
