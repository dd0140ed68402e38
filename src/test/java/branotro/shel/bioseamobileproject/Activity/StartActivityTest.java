/*
 * Checks StartActivity's start-up against the replacement service: a refused connection,
 * maintenance, a guest's first full load, a distributor's start, later starts that fetch only
 * changes, and a newer service database. Each test begins with Host.reset and reads the results
 * back from the app's local SQLite tables through Host.rows, or straight from the singletons.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.Collections;
import java.util.stream.Collectors;

import branotro.shel.bioseamobileproject.Host;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;
import branotro.shel.bioseamobileproject.Singleton.PathToService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Host.rows returns every cell as a string, so the count is compared as text, such as "10".
     * The table name is concatenated into the SQL, so it only takes literal names.
     */
    private static String count(String table) {
        return Host.rows("SELECT COUNT(*) FROM " + table).get(0)[0];
    }

    @Test
    public void withoutTheServiceTheStartSaysSoAndCloses() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port. Closing the socket at the end of the
        // try leaves that port with no listener, so the app's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PathToService.getInstance().used_path = "http://127.0.0.1:" + closedPort + "/MainService/Service364.svc/";
        StartActivity start = Host.open(StartActivity.class, new Intent());
        Host.toast("Нет соединения с сетью 01");
        // isFinishing shows that StartActivity closed itself after the toast instead of going on
        // to another screen.
        assertTrue(start.isFinishing());
    }

    @Test
    public void aGuestsFirstStartLoadsTheWholeCatalogue() {
        // After reset the user is a guest, so this start downloads the whole catalogue before
        // MainActivity opens.
        Host.start(MainActivity.class);
        assertEquals("8", count("CatalogTree"));
        assertEquals("10", count("Nomenclature"));
        assertEquals("10", count("Descriptions"));
        assertArrayEquals(new String[]{"Кремы для лица", "1"}, Host.rows("SELECT Description, ParentID FROM CatalogTree WHERE id = 11").get(0));
        assertArrayEquals(new String[]{"Крем для лица ночной с морскими водорослями", "1400", "₽", "<b>Акция!</b> Второй ночной крем за полцены"},
                Host.rows("SELECT NomenclatureName, DistributorPrice, Сurrency, Action FROM Nomenclature WHERE Article = 1002").get(0));
        assertEquals("Ночной крем восстанавливает кожу во время сна.", Host.rows("SELECT Description FROM Descriptions WHERE Article = 1002").get(0)[0]);
        // The check date stored is today's, matching LocalDate.now() in ISO form, and a guest's
        // catalogue culture is ru-RU.
        assertArrayEquals(new String[]{"2099-12-31", LocalDate.now().toString(), "ru-RU"}, Host.rows("SELECT * FROM CatalogData").get(0));
        // A guest start writes no Distributors row and leaves DisributoreData.Status false.
        assertEquals("0", count("Distributors"));
        assertFalse(DisributoreData.getInstance().Status);
    }

    @Test
    public void aKazakhDistributorsStartWritesHimAndReloadsThePricesInHisCulture() {
        // startAs inserts the Guid row and sets Status true before starting, as a login would have
        // left them.
        Host.startAs(Host.DINA, MainActivity.class);
        assertArrayEquals(new String[]{"100002", "Динара", "Консультант", "Бюро BIOSEA Алматы", "kk-KZ"},
                Host.rows("SELECT Number, FirstName, CurrentStatus, NameBureau, CultureUser FROM Distributors").get(0));
        assertTrue(DisributoreData.getInstance().Status);
        assertEquals("10", count("Nomenclature"));
        // Article 1001 is priced in ₸ for kk-KZ, where a guest's catalogue at 1002 shows ₽, so the
        // prices were reloaded in the distributor's culture.
        assertArrayEquals(new String[]{"7200", "9000", "₸"}, Host.rows("SELECT DistributorPrice, CatalogPrice, Сurrency FROM Nomenclature WHERE Article = 1001").get(0));
        assertEquals("kk-KZ", Host.rows("SELECT CultureCatalog FROM CatalogData").get(0)[0]);
    }

    @Test
    public void aLaterStartFetchesWhatChangedSinceTheLastCheckAndThePromotionMarks() {
        Host.start(MainActivity.class);
        // As if product 1010 (changed on 2024-05-25) had had an older price at the last check,
        // the marks were older, and a product was left in the basket.
        Host.sql("UPDATE Nomenclature SET DistributorPrice = 40 WHERE Article = 1010");
        // Rewinding the last check to 2024-05-21 makes the next start ask for changes after that
        // date, and 1010, changed on 2024-05-25, falls inside it.
        Host.sql("UPDATE CatalogData SET DataCheckUpdate = '2024-05-21'");
        // Every product gets a stale mark, so the assertions below show whether the start rewrote
        // the marks from the service.
        Host.sql("UPDATE Nomenclature SET Action = 'старая акция'");
        // A basket row survives only if the start does no full load, which is checked at the end.
        Host.sql("INSERT INTO Basket (NomenclatureID, Count) VALUES (1001, 2)");

        // Two later starts: each fetches 1010 again, and replaces its row.
        Host.start(MainActivity.class);
        // A second start fetches 1010 again, and the single-element list below proves its row was
        // replaced, not duplicated.
        Host.start(MainActivity.class);
        assertEquals("10", count("Nomenclature"));
        assertEquals(Collections.singletonList("50"), Host.rows("SELECT DistributorPrice FROM Nomenclature WHERE Article = 1010").stream().map(row -> row[0]).collect(Collectors.toList()));
        assertEquals("<b>Акция!</b> Второй ночной крем за полцены", Host.rows("SELECT Action FROM Nomenclature WHERE Article = 1002").get(0)[0]);
        // 1001 ends with an empty Action, so a mark the service no longer sends is cleared instead
        // of keeping the stale text.
        assertEquals("", Host.rows("SELECT Action FROM Nomenclature WHERE Article = 1001").get(0)[0]);
        // No full load: the basket is kept and read back.
        assertEquals(1001, BasketData.getInstance().getProducts().get(0).getArt());
        assertEquals(2, BasketData.getInstance().getProducts().get(0).getCount());
    }

    @Test
    public void duringMaintenanceTheStartSaysSoAndCloses() {
        Host.service().setOpen(false);
        StartActivity start = Host.open(StartActivity.class, new Intent());
        Host.toast("В связи с проведением технических работ Личный Кабинет временно недоступен.");
        assertTrue(start.isFinishing());
    }

    @Test
    public void aNewerServiceDatabaseDiscardsTheLocalOneAndStartsAgain() {
        Host.start(MainActivity.class);
        Host.sql("INSERT INTO Guid (Guid) VALUES ('left by the old database')");
        // After the service's database version is raised, the next start must find the local
        // database out of date.
        Host.service().raiseDbVersion();

        Host.start(MainActivity.class);
        // The marker Guid row is gone, so the whole local database was replaced and not just
        // updated.
        assertEquals(0, Host.rows("SELECT Guid FROM Guid").size());
        // The replacement database was refilled by a full load.
        assertEquals("10", count("Nomenclature"));
    }
}
