/*
 * Robolectric tests that walk through the admin's jobs end to end. Each test logs in as admin
 * against the CareService that serve() starts, follows the intent each click starts to the next
 * screen, and checks toasts and list rows once the replies arrive. Rows are seeded through the add
 * screens or directly with call(), whose URL path segments carry the fields. The service keeps
 * rows in memory for as long as it runs, so tests look for a row rather than an exact list.
 */
package com.zaltaria.admin.gotour;

import static com.zaltaria.admin.gotour.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltaria.admin.gotour.Admin.Admin;
import com.zaltaria.admin.gotour.AdminAdd.AddData;
import com.zaltaria.admin.gotour.AdminAdd.AddHospital;
import com.zaltaria.admin.gotour.AdminAdd.AddHotel;
import com.zaltaria.admin.gotour.AdminAdd.AddPlace;
import com.zaltaria.admin.gotour.AdminEdit.EH;
import com.zaltaria.admin.gotour.AdminEdit.EHospital;
import com.zaltaria.admin.gotour.AdminEdit.EHot;
import com.zaltaria.admin.gotour.AdminEdit.Ehotel;
import com.zaltaria.admin.gotour.AdminEdit.Epla;
import com.zaltaria.admin.gotour.AdminEdit.Eplace;
import com.zaltaria.admin.gotour.AdminEdit.PlcaeCate;
import com.zaltaria.admin.gotour.AdminEdit.adminEditMain;
import com.zaltaria.admin.gotour.Users.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest {

    private Admin admin;

    /**
     * serve() starts the service only if none is running; the admin login must then open the Admin
     * screen, which next() asserts.
     */
    @Before
    public void setUp() throws Exception {
        serve();
        login(ADMIN, ADMIN_PASSWORD);
        admin = next(Admin.class);
    }

    /**
     * Goes from the admin home to AddData and clicks the given button there, returning the screen
     * that button starts.
     */
    private <T extends Activity> T add(int button, Class<T> screen) {
        click(admin, R.id.btnAdd);
        click(next(AddData.class), button);
        return next(screen);
    }

    /**
     * The edit menu must start with its hospital button disabled; after that, the city and the
     * clicked button decide which list opens.
     */
    private <T extends Activity> T editList(String city, int button, Class<T> screen) {
        click(admin, R.id.btnEdit);
        adminEditMain edit = next(adminEditMain.class);
        assertFalse(edit.findViewById(R.id.btnEdithospital).isEnabled());
        select(edit, R.id.spiner, city);
        click(edit, button);
        return next(screen);
    }

    /** Waits for the row in the list of a screen, finds it by the search, and opens it. */
    private static void open(Activity screen, String name, String search) {
        // The search is typed only after the row has arrived, so it filters the filled list; it
        // must leave just that row, which makes item 0 the one to click.
        ListView list = awaitRow(screen, R.id.listDir, R.id.tv_Name, name);
        type(screen, R.id.dirSearch, search);
        assertEquals(List.of(name), column(list, R.id.tv_Name));
        shadowOf(list).performItemClick(0);
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void adminHomeOpensAddAndEdit() {
        click(admin, R.id.btnAdd);
        next(AddData.class);
        click(admin, R.id.btnEdit);
        next(adminEditMain.class);
    }

    @Test
    public void addHospital() {
        AddHospital add = add(R.id.btnaddhospital, AddHospital.class);
        // Submit stays disabled until a city is chosen in spiner1.
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        select(add, R.id.spiner1, "Islamabad");
        assertTrue(add.findViewById(R.id.btn_submit).isEnabled());
        type(add, R.id.tv_hospitalName, "Shifa International");
        type(add, R.id.tv_hospitalcontactNumber, "051 846");
        type(add, R.id.tv_hospitalAdress, "Sector H-8/4");
        type(add, R.id.tv_map, "33.67/73.07");
        click(add, R.id.btn_submit);
        awaitToast("Successfully Add Hospital");
        // Clearing only the name is enough to get the refusal toast on the next submit.
        type(add, R.id.tv_hospitalName, "");
        click(add, R.id.btn_submit);
        awaitToast("Please Enter Accurate Field");

        EHospital list = editList("Islamabad", R.id.btnEdithospital, EHospital.class);
        // The new row is matched by its address column in the city's hospital list.
        awaitRow(list, R.id.listDir, R.id.tv_Address, "Sector H-8/4");
    }

    @Test
    public void addHotel() {
        AddHotel add = add(R.id.btnaddHotel, AddHotel.class);
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        select(add, R.id.spiner1, "Islamabad");
        type(add, R.id.tv_hotelName, "Serena Hotel");
        type(add, R.id.tv_hotelcontactNumber, "051 111");
        type(add, R.id.tv_hotelAdress, "Plot 1/A, Khayaban-e-Suharwardy");
        type(add, R.id.tv_map, "33.72/73.10");
        // A price that is not a whole number is refused with the same toast as a blank field; the
        // service also parses price and stars as ints.
        type(add, R.id.tv_hotelprice, "cheap");
        type(add, R.id.tv_hotelstar, "5");
        click(add, R.id.btn_submit);
        awaitToast("Please Enter Accurate Field");
        type(add, R.id.tv_hotelprice, "30000");
        click(add, R.id.btn_submit);
        awaitToast("Successfully Add Hotel");

        Ehotel list = editList("Islamabad", R.id.btnEditHotel, Ehotel.class);
        awaitRow(list, R.id.listDir, R.id.tv_Name, "Serena Hotel");
    }

    @Test
    public void addPlace() {
        AddPlace add = add(R.id.btnaddPlace, AddPlace.class);
        select(add, R.id.spiner1, "Lahore");
        // A city alone is not enough: submit also waits for a category in spiner2.
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        select(add, R.id.spiner2, "SIGHTS_LANDMARKS");
        assertTrue(add.findViewById(R.id.btn_submit).isEnabled());
        type(add, R.id.tv_placeName, "Badshahi Mosque");
        type(add, R.id.tv_placecontactNumber, "042 999");
        type(add, R.id.tv_placeAdress, "Walled City/Fort Road");
        type(add, R.id.tv_map, "31.58/74.30");
        click(add, R.id.btn_submit);
        awaitToast("Successfully Add Place");

        PlcaeCate categories = editList("Lahore", R.id.btnEditPlace, PlcaeCate.class);
        // Places are listed by category first; clicking the category row opens Eplace with the
        // city's rows of that category.
        clickRow(categories, R.id.listplace, "SIGHTS_LANDMARKS");
        awaitRow(next(Eplace.class), R.id.listDir, R.id.tv_Name, "Badshahi Mosque");

        // turned: the city spinner comes back before the category one
        ActivityController<AddPlace> turned = Robolectric.buildActivity(AddPlace.class).setup();
        select(turned.get(), R.id.spiner1, "Karachi");
        turned.recreate();
        // Lets the restored spinners deliver their selection events before the button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(turned.get().findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void editHospital() throws Exception {
        // Seeds rows straight through the service as name/city/contact/address/map segments, with
        // %20 for spaces and "_" between latitude and longitude, which the service turns into "/".
        call("Addhos/Mayo%20Hospital/Lahore/042%20123/Hospital%20Road/31.57_74.31");
        call("Addhos/Services%20Hospital/Lahore/042%20456/Jail%20Road/31.54_74.33");
        EHospital hospitals = editList("Lahore", R.id.btnEdithospital, EHospital.class);
        // The lower-case search "mayo" must still match, leaving one hospital to open.
        open(hospitals, "Mayo Hospital", "mayo");

        EH eh = next(EH.class);
        assertEquals("Hospital Road", text(eh, R.id.et_hosAddress));
        // The map reads back with "/" again: 31.57_74.31 becomes 31.57/74.31.
        assertEquals("31.57/74.31", text(eh, R.id.et_hosMap));
        // The new name holds a "/", the separator of the service's path segments; the test checks
        // that it comes back whole in the list.
        type(eh, R.id.et_hosName, "Mayo Hospital Lahore/Anarkali");
        click(eh, R.id.btn_Editsubmit);
        awaitToast("Successfully Edit");
        EHospital again = editList("Lahore", R.id.btnEdithospital, EHospital.class);
        awaitRow(again, R.id.listDir, R.id.tv_Name, "Mayo Hospital Lahore/Anarkali");
    }

    @Test
    public void editHotel() throws Exception {
        // Hotel rows carry two more segments, price 22000 and stars 5, which the edit form must
        // show.
        call("Addhot/Pearl%20Continental/Lahore/042%20360/Shahrah-e-Quaid/31.55_74.33/22000/5");
        Ehotel hotels = editList("Lahore", R.id.btnEditHotel, Ehotel.class);
        open(hotels, "Pearl Continental", "pearl");

        EHot ehot = next(EHot.class);
        assertEquals("22000", text(ehot, R.id.et_hotpri));
        assertEquals("5", text(ehot, R.id.et_hotstar));
        type(ehot, R.id.et_hotpri, "24000");
        type(ehot, R.id.et_hotstar, "4");
        click(ehot, R.id.btn_Editsubmit);
        awaitToast("Successfully Edit");
        Ehotel again = editList("Lahore", R.id.btnEditHotel, Ehotel.class);
        awaitRow(again, R.id.listDir, R.id.tv_price, "24000");
    }

    @Test
    public void editPlace() throws Exception {
        call("Addplc/Liberty%20Market/Lahore/042%20777/Gulberg%20III/31.51_74.34/SHOPPING");
        PlcaeCate categories = editList("Lahore", R.id.btnEditPlace, PlcaeCate.class);
        clickRow(categories, R.id.listplace, "SHOPPING");

        Eplace places = next(Eplace.class);
        open(places, "Liberty Market", "liberty");

        Epla epla = next(Epla.class);
        assertEquals("Gulberg III", text(epla, R.id.et_plaAddress));
        type(epla, R.id.et_plaName, "Liberty Market Gulberg/III");
        click(epla, R.id.btn_Editsubmit);
        awaitToast("Successfully Edit");
        // Checks the stored row directly: the service's reply must hold the new name, slash
        // included, as a quoted JSON string.
        assertTrue(call("Place/Lahore/SHOPPING").contains("\"Liberty Market Gulberg/III\""));
    }

    @Test
    public void editListsWithTheServiceDown() throws Exception {
        call("Addplc/Liberty%20Market/Lahore/042%20777/Gulberg%20III/31.51_74.34/SHOPPING");
        // The category list loads while the service is up; down() then makes the requests of
        // Eplace and of the hospital and hotel lists fail.
        clickRow(editList("Lahore", R.id.btnEditPlace, PlcaeCate.class), R.id.listplace, "SHOPPING");
        down();
        next(Eplace.class);
        awaitLoadingGone();
        editList("Lahore", R.id.btnEdithospital, EHospital.class);
        awaitLoadingGone();
        editList("Lahore", R.id.btnEditHotel, Ehotel.class);
        awaitLoadingGone();
    }

    @Test
    public void logoutFromAddAndEdit() {
        click(admin, R.id.btnAdd);
        AddData data = next(AddData.class);
        click(admin, R.id.btnEdit);
        adminEditMain edit = next(adminEditMain.class);
        for (Activity screen : new Activity[]{data, edit}) {
            click(screen, screen == data ? R.id.btnlogOut : R.id.btnEditlogOut);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            next(MainActivity.class);
            assertTrue(screen.isFinishing());
        }
    }
}
