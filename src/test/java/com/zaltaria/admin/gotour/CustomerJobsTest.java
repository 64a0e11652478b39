/*
 * Robolectric tests for the customer's side: login by role, signup, the city home, and the hotel
 * and place lists, all against the CareService that serve() starts. Each test registers one
 * customer in setUp and reaches the home through login. The list tests seed rows with call() and
 * wait for them to arrive before they sort, search or click.
 */
package com.zaltaria.admin.gotour;

import static com.zaltaria.admin.gotour.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.zaltaria.admin.gotour.Admin.Admin;
import com.zaltaria.admin.gotour.Users.Hotels;
import com.zaltaria.admin.gotour.Users.MainScreen;
import com.zaltaria.admin.gotour.Users.Nextplace;
import com.zaltaria.admin.gotour.Users.Places;
import com.zaltaria.admin.gotour.Users.Signup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    @Before
    public void setUp() throws Exception {
        serve();
        // Registers by POST, with the path Reg/{email}/{name} and the password in the body, where
        // "%40" decodes to "@". In later tests the service still holds this user and answers
        // "UserName Already Taken", which is ignored.
        call("Reg/sara%40mail.com/sara", "pass1");
    }

    private static MainScreen home() {
        login("sara", "pass1");
        return next(MainScreen.class);
    }

    @Test
    public void loginOpensTheHomeOfTheRole() {
        home();
        login(ADMIN, ADMIN_PASSWORD);
        next(Admin.class);
        // A known name with a wrong password gets the refusal toast.
        login("sara", "wrong");
        awaitToast("UserName Password Incorrect");
    }

    @Test
    public void signupShowsTheServiceReply() throws Exception {
        click(login("", ""), R.id.sigup);
        Signup signup = next(Signup.class);
        type(signup, R.id.snpusername, "omar");
        type(signup, R.id.snpemail, "omar@mail.com");
        type(signup, R.id.snppassword, "pw1");
        type(signup, R.id.snpconfirmpassword, "pw1");
        click(signup, R.id.btnResiter);
        awaitToast("Successfully Registered");
        // The same form sent twice: the second time, the name is already taken.
        click(signup, R.id.btnResiter);
        awaitToast("UserName Already Taken");
    }

    @Test
    public void signupChecksSendNothing() throws Exception {
        click(login("", ""), R.id.sigup);
        Signup signup = next(Signup.class);
        // The checks run in field order, and each one stops the send with its own toast.
        click(signup, R.id.btnResiter);
        awaitToast("Please Enter UserName");
        type(signup, R.id.snpusername, "zain");
        click(signup, R.id.btnResiter);
        awaitToast("Please Enter Email");
        type(signup, R.id.snpemail, "zain@mail.com");
        click(signup, R.id.btnResiter);
        awaitToast("Please Enter Password");
        type(signup, R.id.snppassword, "pw1");
        type(signup, R.id.snpconfirmpassword, "pw2");
        click(signup, R.id.btnResiter);
        awaitToast("Password Not Matched");
        // Nothing reached the service: a login for the name the form held returns an empty result
        // list.
        assertEquals("{\"logInResult\":[]}", call("Login/zain", "pw1"));
    }

    @Test
    public void homeOpensTheHotelsAndPlacesOfTheCity() {
        MainScreen home = home();
        select(home, R.id.spiner, "Karachi");
        click(home, R.id.btnHotels);
        // The city chosen on the home reaches Hotels as the "City" extra.
        assertEquals("Karachi", next(Hotels.class).getIntent().getStringExtra("City"));
        select(home, R.id.spiner, "Islamabad");
        click(home, R.id.btnPlaces);
        assertEquals("Islamabad", next(Places.class).getIntent().getStringExtra("City"));
    }

    @Test
    public void hotelsListSearchAndSortByPrice() throws Exception {
        // Three rows priced 25000, 9000 and 18000, with the path fields
        // name/city/contact/address/map/price/stars.
        call("Addhot/Marriott/Karachi/021/Club%20Road/24.84_67.03/25000/5");
        call("Addhot/Beach%20Luxury/Karachi/021/Moulvi%20Tamizuddin/24.85_67.00/9000/3");
        call("Addhot/Avari%20Towers/Karachi/021/Fatima%20Jinnah/24.86_67.02/18000/4");
        MainScreen home = home();
        select(home, R.id.spiner, "Karachi");
        click(home, R.id.btnHotels);
        Hotels hotels = next(Hotels.class);
        ListView list = awaitRow(hotels, R.id.listDir, R.id.tv_Name, "Avari Towers");

        click(hotels, R.id.btnDSCorder);
        List<Integer> prices = prices(list);
        // At least three rather than exactly three, since rows from earlier tests may still be in
        // the service.
        assertTrue(prices.size() >= 3);
        List<Integer> sorted = new ArrayList<>(prices);
        sorted.sort(Collections.reverseOrder());
        // Descending order, so the seeded rows come as 25000, 18000, 9000.
        assertEquals(sorted, prices);
        click(hotels, R.id.btnASCorder);
        Collections.reverse(sorted);
        assertEquals(sorted, prices(list));

        // An upper-case query still leaves exactly the one matching row.
        type(hotels, R.id.dirSearch, "AVARI");
        assertEquals(List.of("Avari Towers"), column(list, R.id.tv_Name));
    }

    @Test
    public void hotelsWithTheServiceDown() {
        // Logs in before down(), since the login itself needs the service.
        MainScreen home = home();
        down();
        click(home, R.id.btnHotels);
        Hotels hotels = next(Hotels.class);
        click(hotels, R.id.btnDSCorder);
        awaitLoadingGone();
        // A failed sort request shows "Error" and drops the loading dialog; the ascending click
        // after it must not throw.
        awaitToast("Error");
        click(hotels, R.id.btnASCorder);
    }

    private static List<Integer> prices(ListView list) {
        List<Integer> prices = new ArrayList<>();
        for (String price : column(list, R.id.tv_price)) prices.add(Integer.valueOf(price));
        return prices;
    }

    @Test
    public void placesOfACategoryWithSearch() throws Exception {
        // Two rows under FUN_GAMES and one under MUSEUMS, all in Islamabad.
        call("Addplc/Lake%20View%20Park/Islamabad/051/Murree%20Road/33.71_73.13/FUN_GAMES");
        call("Addplc/Fun%20City/Islamabad/051/Centaurus/33.70_73.05/FUN_GAMES");
        call("Addplc/Lok%20Virsa/Islamabad/051/Shakarparian/33.69_73.07/MUSEUMS");
        MainScreen home = home();
        select(home, R.id.spiner, "Islamabad");
        click(home, R.id.btnPlaces);
        Places places = next(Places.class);
        // The category list is expected to show FUN_GAMES as "FUN & GAMES" but MUSEUMS unchanged;
        // clicking the first opens Nextplace.
        ListView categories = clickRow(places, R.id.listplace, "FUN & GAMES");
        assertTrue(column(categories, 0).contains("MUSEUMS"));

        Nextplace next = next(Nextplace.class);
        ListView list = awaitRow(next, R.id.listDir, R.id.tv_Name, "Fun City");
        assertTrue(column(list, R.id.tv_Name).contains("Lake View Park"));
        // Only rows of the clicked category appear.
        assertFalse(column(list, R.id.tv_Name).contains("Lok Virsa"));
        type(next, R.id.dirSearch, "lake");
        assertEquals(List.of("Lake View Park"), column(list, R.id.tv_Name));
        shadowOf(list).performItemClick(0);
        // Clicking a row must start no screen, since Nextplace clears the list's item listener.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
