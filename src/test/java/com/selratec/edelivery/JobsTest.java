/*
 * Runs the MIDlet headless in MicroEmulator against an RpcServer on port 9000 fed from
 * src/test/resources/data.txt, and drives it through its screens by keys and commands. Tests run
 * in name order and share one MIDlet, so each starts on the screen the one before left and sees
 * its guides, selections and server state. await polls eDelivery.canvas for a new screen; press
 * and command deliver input on the display's event thread through serially; settle waits for the
 * guide list to rebuild.
 */
package com.selratec.edelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import server.RpcServer;

/**
 * One test a job of ../shared/JOBS.md, in order, through the MIDlet running in MicroEmulator with
 * the server stand-in in this JVM. Keys go to the shown canvas's own keyPressed.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {

    /**
     * Negative codes for the arrows and fire; press sends a string's characters as their positive
     * char values, so the two never mix.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    /**
     * Shared by all tests: j7 adds to its settled set and j8 changes its version.
     */
    static RpcServer server;
    static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    /** All that the program prints, which still goes on to the console too. */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeClass
    public static void start() throws Exception {
        // System.out is replaced before the MIDlet starts, so everything it prints from launch
        // onward lands in printed; j2 checks that the password never appears there.
        PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                console.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
                console.write(b, off, len);
            }
        }, true));
        server = new RpcServer(Path.of("src/test/resources/data.txt"));
        server.start(9000);
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        // With the system class loader the MIDlet runs on the same eDelivery class whose static
        // fields these tests read.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--device", "device/device.xml", eDelivery.class.getName()});
    }

    /** Waits for a screen of the type, other than the one given, to be shown. */
    static <T> T await(Class<T> type, Object previous) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            Object canvas = eDelivery.canvas;
            // Skipping previous makes a reopened screen of the same type count only as a new
            // instance; with null, the screen already shown counts.
            if (canvas != previous && type.isInstance(canvas)) {
                if (canvas instanceof ZoomCanvasGuias) {
                    settle((ZoomCanvasGuias) canvas);
                }
                return type.cast(canvas);
            }
            Thread.sleep(10);
        }
        fail(type.getSimpleName() + " not shown; shown: " + eDelivery.canvas);
        return null;
    }

    /** Waits until the guide list has rebuilt its rows after a key. */
    static void settle(ZoomCanvasGuias list) throws InterruptedException {
        // At most 500 polls of 10 ms; it stops early once change is false and isset is true, and
        // returns without failing when time runs out.
        for (int i = 0; i < 500 && (list.change || !list.isset); i++) {
            Thread.sleep(10);
        }
    }

    /** Runs on the display's event thread, serialized with paint as the platform does; rethrows here. */
    static void serially(Runnable action) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Carries the action's RuntimeException back to the test thread; finally counts down even
        // when something else is thrown, so the wait always ends.
        AtomicReference<RuntimeException> thrown = new AtomicReference<>();
        eDelivery.disp.callSerially(() -> {
            try {
                action.run();
            } catch (RuntimeException e) {
                thrown.set(e);
            } finally {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        if (thrown.get() != null) {
            throw thrown.get();
        }
    }

    /** Presses key codes, and types strings a character at a time, on the shown canvas. */
    static void press(Object... keys) throws Exception {
        for (Object key : keys) {
            Object canvas = eDelivery.canvas;
            // getDeclaredMethod looks only at the canvas's own class, so that class must declare
            // keyPressed itself; setAccessible allows a non-public one.
            Method keyPressed = canvas.getClass().getDeclaredMethod("keyPressed", int.class);
            keyPressed.setAccessible(true);
            // A String becomes its char codes, so "ana" sends 97, 110, 97; an Integer is a single
            // code.
            for (int code : key instanceof String ? ((String) key).chars().toArray() : new int[] {(Integer) key}) {
                serially(() -> {
                    try {
                        keyPressed.invoke(canvas, code);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
            if (canvas instanceof ZoomCanvasGuias) {
                settle((ZoomCanvasGuias) canvas);
            }
        }
    }

    /**
     * A fresh Command with priority 1 is built each time, so the screen can know it only by its
     * label and type.
     */
    static void command(String label, int type) throws InterruptedException {
        Object canvas = eDelivery.canvas;
        serially(() -> ((CommandListener) canvas).commandAction(new Command(label, type, 1), (Displayable) canvas));
    }

    static String focused(ZoomCanvasGuias list) {
        // The focused row's id is its index in eDelivery.vctGuias, as j5 and j6 use it.
        return list.win_src.getFocus().getId();
    }

    static int indexOf(String nroZoom) {
        for (int i = 0; i < eDelivery.vctGuias.size(); i++) {
            if (((ZoomGuia) eDelivery.vctGuias.elementAt(i)).getNroZoom().equals(nroZoom)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void j1StartShowsTheLoginScreenWithTheRecordStoreOpen() throws Exception {
        await(ZoomCanvasLogin.class, null);
        assertTrue(eDelivery.zbm.opened);
    }

    @Test
    public void j2LogInKeepsTheCourierAfterAWrongPasswordIsTurnedBack() throws Exception {
        ZoomCanvasLogin login = await(ZoomCanvasLogin.class, null);
        press("jperez", DOWN, "nada", FIRE);
        ZoomCanvasAlert alert = await(ZoomCanvasAlert.class, null);
        // The wrong password gives NOLOGIN with try_again set; the second attempt below gives
        // NOCONN instead.
        assertEquals(ZoomCanvasAlert.NOLOGIN, alert.type);
        assertTrue(ZoomCanvasAlert.try_again);
        press(FIRE);
        login = await(ZoomCanvasLogin.class, login);
        press("ana", DOWN, "x", FIRE);
        alert = await(ZoomCanvasAlert.class, alert);
        assertEquals(ZoomCanvasAlert.NOCONN, alert.type);
        press(FIRE);
        await(ZoomCanvasLogin.class, login);
        press("jperez", DOWN, "clave", FIRE);
        await(ZoomCanvasRuta.class, null);
        assertEquals("jperez", eDelivery.userData.getUsuario());
        assertEquals("15", eDelivery.userData.getCodUsuario());
        assertEquals("3", eDelivery.userData.getCodOficina());
        // printed holds all console output since launch, so no step of the login may have written
        // the password.
        assertFalse(printed.toString().contains("clave"));
    }

    @Test
    public void j3LoadRouteParsesItsGuidesAfterAnUnknownRouteIsTurnedBack() throws Exception {
        ZoomCanvasRuta ruta = await(ZoomCanvasRuta.class, null);
        press("OESTE", FIRE);
        ZoomCanvasAlert alert = await(ZoomCanvasAlert.class, null);
        assertEquals(ZoomCanvasAlert.NOGUIAS, alert.type);
        press(FIRE);
        // An unknown route gives NOGUIAS and NORTE gives NOCONN; after either, FIRE must lead to a
        // new route screen.
        ruta = await(ZoomCanvasRuta.class, ruta);
        press("NORTE", FIRE);
        alert = await(ZoomCanvasAlert.class, alert);
        assertEquals(ZoomCanvasAlert.NOCONN, alert.type);
        press(FIRE);
        await(ZoomCanvasRuta.class, ruta);
        press("ESTE", FIRE);
        await(MenuCanvas.class, null);
        assertEquals("ESTE", eDelivery.userData.getRuta());
        assertEquals(3, eDelivery.vctGuias.size());
        ZoomGuia second = (ZoomGuia) eDelivery.vctGuias.elementAt(1);
        assertEquals("300002", second.getNroZoom());
        assertEquals("A02", second.getNroRef());
        assertEquals("HUGO LEAL", second.getDestinatario());
    }

    @Test
    public void j4MenuMovesItsFocusClicksItAndGoesBack() throws Exception {
        MenuCanvas menu = await(MenuCanvas.class, null);
        // Going back and loading CENTRO replaces the guides with its nine, in the order checked
        // below.
        command("Regresar", Command.BACK);
        await(ZoomCanvasRuta.class, null);
        press("CENTRO", FIRE);
        menu = await(MenuCanvas.class, menu);
        List<String> guias = new ArrayList<>();
        for (Object guia : eDelivery.vctGuias) {
            guias.add(((ZoomGuia) guia).getNroZoom());
        }
        assertEquals(List.of("100001", "200002", "100003", "200004", "100005", "100006", "200007", "100008",
                "100009"), guias);
        // Trace: DOWN, DOWN, UP leaves the focus one step on, at "1"; then UP reaches "0" and the
        // next UP wraps to "4", the last item.
        press(DOWN, DOWN, UP);
        assertEquals("1", menu.win.getFocus().getId());
        press(UP, UP);
        assertEquals("4", menu.win.getFocus().getId());
        // DOWN wraps from "4" to the first item, whose FIRE opens the guide list.
        press(DOWN, FIRE);
        await(ZoomCanvasGuias.class, null);
    }

    @Test
    public void j5GuideListTogglesScrollsAndSearchesAfterAnEmptyLiquidarStays() throws Exception {
        ZoomCanvasGuias list = await(ZoomCanvasGuias.class, null);
        // With no guide selected, Liquidar leaves the list shown; the 300 ms pause gives a wrong
        // screen change time to happen before the check.
        command("Liquidar", Command.ITEM);
        Thread.sleep(300);
        assertSame(list, eDelivery.canvas);
        command("Regresar", Command.BACK);
        await(MenuCanvas.class, null);
        press(FIRE);
        list = await(ZoomCanvasGuias.class, list);

        // Three FIREs on row 0 select, unselect and select it again, leaving just "0".
        press(FIRE, FIRE, FIRE);
        assertEquals(List.of("0"), new ArrayList<>(eDelivery.vctGuiasSelected));
        // Seven DOWNs from row 0 reach row 7, which the next FIRE adds to the selection.
        press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals("7", focused(list));
        press(FIRE);

        // Typing "2" leaves four focusable rows in list order; calling setFocusNext directly, with
        // no keys, reads them, and four steps wrap back to the first.
        press("2");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            rows.add(focused(list));
            list.win_src.setFocusNext();
        }
        assertEquals(List.of("" + indexOf("200002"), "" + indexOf("100003"), "" + indexOf("200004"),
                "" + indexOf("200007")), rows);
        assertEquals(rows.get(0), focused(list));
        press(FIRE, 8);
        // The selection keeps the order of selecting: 0, 7, then the row found by the search.
        assertEquals(List.of("0", "7", rows.get(0)), new ArrayList<>(eDelivery.vctGuiasSelected));
        press("9", FIRE, LEFT, RIGHT, 8);
        assertSame(list, eDelivery.canvas);
    }

    @Test
    public void j6DetailsShowTheFocusedGuide() throws Exception {
        ZoomCanvasGuias list = await(ZoomCanvasGuias.class, null);
        // The guide is looked up by the focused row's id before LEFT opens the details screen.
        press(DOWN, DOWN);
        ZoomGuia guia = (ZoomGuia) eDelivery.vctGuias.elementAt(Integer.parseInt(focused(list)));
        press(LEFT);
        ZoomCanvasDetalles details = await(ZoomCanvasDetalles.class, null);
        // The six text boxes must show that guide's fields in this order.
        assertEquals(List.of(guia.getNroRef(), guia.getNroZoom(), guia.getCodServicio(), guia.getNroPiezas(),
                guia.getTipoEnvio(), guia.getDestinatario()),
                List.of(details.txtBoxNroRef.text.toString(), details.txtBoxNroZoom.text.toString(),
                        details.txtBoxCodServ.text.toString(), details.txtBoxNroPiezas.text.toString(),
                        details.txtBoxTipoEnvio.text.toString(), details.txtBoxDestinatario.text.toString()));
        press(FIRE);
        command("Regresar", Command.BACK);
        // Back from the details, a new list opens with the focus on its first guide button.
        list = await(ZoomCanvasGuias.class, list);
        assertSame(list.vctBotonesGuias.elementAt(0), list.win_src.getFocus());
    }

    @Test
    public void j7SettleSendsExactlyTheSelectedGuidesAndAlertsOnARefusedOne() throws Exception {
        ZoomCanvasGuias list = await(ZoomCanvasGuias.class, null);
        String first = ((ZoomGuia) eDelivery.vctGuias.elementAt(0)).getNroZoom();
        String seventh = ((ZoomGuia) eDelivery.vctGuias.elementAt(7)).getNroZoom();
        // Listing the seventh guide as settled beforehand makes it the one the server turns back.
        server.settled.add(seventh);
        command("Liquidar", Command.ITEM);
        ZoomCanvasLiq liq = await(ZoomCanvasLiq.class, null);
        String status = liq.txtBoxStatus.text.toString();
        press("ANA", DOWN, RIGHT, DOWN, "S1", DOWN, RIGHT);
        assertFalse(status.equals(liq.txtBoxStatus.text.toString()));
        status = liq.txtBoxStatus.text.toString();
        press(DOWN, DOWN, DOWN, RIGHT);
        assertFalse(status.equals(liq.txtBoxStatus.text.toString()));
        press(FIRE);
        ZoomCanvasAlert alert = await(ZoomCanvasAlert.class, null);
        Thread.sleep(300);
        assertSame(alert, eDelivery.canvas);
        // settled holds the two guides sent now, the first and 200002, selected in j5 with row 7,
        // plus the seventh added above.
        assertEquals(Set.of(first, "200002", seventh), server.settled);
        press(FIRE);
        await(ZoomCanvasGuias.class, list);
        // Only accepted guides leave the list: nine less two is seven, the refused one stays, the
        // selection is emptied and vctGuiasPending holds the accepted two in the order checked.
        assertEquals(-1, indexOf(first));
        assertEquals(-1, indexOf("200002"));
        assertTrue(indexOf(seventh) >= 0);
        assertEquals(7, eDelivery.vctGuias.size());
        assertTrue(eDelivery.vctGuiasSelected.isEmpty());
        assertEquals(List.of(first, "200002"), new ArrayList<>(eDelivery.vctGuiasPending));
    }

    @Test
    public void j8CheckVersionTellsOfTheSameVersionAndHandsANewerOneToThePlatform() throws Exception {
        await(ZoomCanvasGuias.class, null);
        command("Regresar", Command.BACK);
        MenuCanvas menu = await(MenuCanvas.class, null);
        // From the new menu, three DOWNs and FIRE pick the version check.
        press(DOWN, DOWN, DOWN, FIRE);
        ZoomCanvasAlert alert = await(ZoomCanvasAlert.class, null);
        assertEquals(ZoomCanvasAlert.NONEWVER, alert.type);
        // A fresh NOLOGIN alert leaves the static try_again true; the FIRE that follows must still
        // lead from the version alert to the menu, not to login.
        new ZoomCanvasAlert(eDelivery.disp, ZoomCanvasAlert.NOLOGIN, ZoomManager.INICIO);
        assertTrue(ZoomCanvasAlert.try_again);
        press(FIRE);
        menu = await(MenuCanvas.class, menu);

        // A changed server version makes the check report NEWVER.
        server.version = "1.7";
        press(DOWN, DOWN, DOWN, FIRE);
        alert = await(ZoomCanvasAlert.class, alert);
        assertEquals(ZoomCanvasAlert.NEWVER, alert.type);
        press(FIRE);
        await(MenuCanvas.class, menu);
        // The hand-off to the platform shows up as a Message whose text ends with
        // ZoomConf.jar_url; up to 500 polls of 10 ms wait for it.
        for (int i = 0; i < 500 && messages.stream().noneMatch(m -> m.endsWith(ZoomConf.jar_url)); i++) {
            Thread.sleep(10);
        }
        assertTrue(messages.toString(), messages.stream().anyMatch(m -> m.endsWith(ZoomConf.jar_url)));

        ZoomManager manager = eDelivery.manager;
        // Calling startApp again, as on a resume, must keep the same manager and the logged-in
        // courier rather than start over.
        MIDletBridge.getMIDletAccess(eDelivery.instance).startApp();
        assertSame(manager, eDelivery.manager);
        assertEquals("jperez", eDelivery.userData.getUsuario());
    }

    @Test
    public void j9ExitEndsTheMidlet() throws Exception {
        await(MenuCanvas.class, null);
        press(UP, FIRE);
        for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() == eDelivery.instance; i++) {
            Thread.sleep(10);
        }
        assertNotSame(eDelivery.instance, MIDletBridge.getCurrentMIDlet());
    }
}
