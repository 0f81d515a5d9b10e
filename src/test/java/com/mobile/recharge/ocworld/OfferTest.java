/*
 * Tests DTH Booking from the offers list to a placed order. offerRow takes the RecyclerView in
 * content_frame and creates and binds a row by hand, so rows can be read without layout. A row's
 * buttons open a details dialog or a booking dialog, and click returns whichever dialog is then
 * latest. The booking total follows the quantity field, and the order answer arrives in a later
 * dialog. After going back, the Home balance is lower by the order total. A second test sets the
 * quantity below the offer's minimum and checks the dialog stays open.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;

import java.io.File;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home's DTH Booking: the offers page and OfferAdapter's details and booking dialogs. */
public class OfferTest extends AppTest {

    private static View offerRow(BaseNavigationActivity page, int position) {
        // The offers list is taken as the first child of content_frame rather than found by id.
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(R.id.content_frame)).getChildAt(0);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Both offers must be present, since the tests bind positions 0 and 1.
        assertEquals(2, adapter.getItemCount());
        // View type 0 is passed because rows are built directly through the adapter.
        // bindViewHolder runs the adapter's binding for that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Overload for row and dialog views; AppTest's text takes an activity instead.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static BaseNavigationActivity openOffers() {
        BaseNavigationActivity page = login("9000000001", "1234");
        page.openDTHBookPage();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Clicks a view of the dialog on top and returns the dialog then on top. */
    private static Dialog click(Dialog dialog, int id) {
        // If the click opens no dialog, getLatestDialog returns the same dialog that was passed
        // in.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bookingShowsServerAnswerAndLowersBalance() {
        final BaseNavigationActivity page = openOffers();
        assertEquals("DTH Booking", text(page, R.id.toolbar_title));
        View row = offerRow(page, 0);
        assertEquals("Tata Play HD Box", text(row, R.id.tv_mobilenum));
        assertEquals("HD set-top box with a month's pack", text(row, R.id.tv_servicename));
        assertEquals("Rs. 1500", text(row, R.id.tv_seemore));

        row.findViewById(R.id.btnweb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Tata Play HD Box", text(details.findViewById(android.R.id.content), R.id.textname22));
        assertEquals("Rs. 1500", text(details.findViewById(android.R.id.content), R.id.textprice22));
        // The details image must match, pixel for pixel through sameAs, the file decoded from this
        // path under external storage.
        File image = new File(Environment.getExternalStorageDirectory(), "RKMulti/DownloadImages/tataplay.png");
        assertTrue(((BitmapDrawable) ((ImageView) details.findViewById(R.id.imageitem22)).getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeFile(image.getPath())));

        offerRow(page, 1); // the list binds another row while the details are open
        // The booking header still names the first offer after row 1 was bound, so booking takes
        // its offer from the open details dialog.
        Dialog booking = click(details, R.id.btnbook22);
        assertEquals("Tata Play HD Box", ((TextView) booking.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("1", ((TextView) booking.findViewById(R.id.edtQty)).getText().toString());
        // The total is quantity times price: 1 x 1500 shows "Rs. 1500.0", and typing 2 recomputes
        // it to 3000.0 without any click.
        assertEquals("Rs. 1500.0", ((TextView) booking.findViewById(R.id.txtTotalPrice)).getText().toString());
        ((TextView) booking.findViewById(R.id.edtQty)).setText("2");
        assertEquals("Rs. 3000.0", ((TextView) booking.findViewById(R.id.txtTotalPrice)).getText().toString());
        click(booking, R.id.btnBookOrder);

        // The answer comes asynchronously, and this stays null until the latest dialog has the
        // message view.
        String answer = waitFor(new Supplier<String>() {
            @Override
            public String get() {
                TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewmsg1);
                return message == null ? null : message.getText().toString();
            }
        });
        // 10000 at the start minus the 3000 total leaves 7000.
        assertEquals("Booking Success. Tata Play HD Box x 2 Rs. 3000.00. Your balance is Rs. 7000.00", answer);

        page.onBackPressed();
        // Home's balance is re-read after going back and arrives later, so it is polled.
        waitFor(new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return text(page, R.id.tv_rs).equals("Rs. 7000.00");
            }
        });
    }

    @Test
    public void quantityBelowMinimumShowsToastAndSendsNothing() {
        BaseNavigationActivity page = openOffers();
        View row = offerRow(page, 1);
        row.findViewById(R.id.btnbook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog booking = ShadowDialog.getLatestDialog();
        // The second offer opens booking at quantity 2, its minimum, so 1 falls below it.
        assertEquals("2", ((TextView) booking.findViewById(R.id.edtQty)).getText().toString());
        ((TextView) booking.findViewById(R.id.edtQty)).setText("1");
        // Getting the same dialog back means no answer dialog opened, so nothing was sent.
        assertEquals(booking, click(booking, R.id.btnBookOrder));
        assertTrue(booking.isShowing());
        assertEquals("Quantity must be grater or equal Minimum Quantity.", ShadowToast.getTextOfLatestToast());
    }
}
