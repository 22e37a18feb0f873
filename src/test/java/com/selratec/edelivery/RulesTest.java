/*
 * Checks that ZoomSimpleXmlRpc and ZoomStatusObservaciones split text alike, that the status and
 * observation cursors wrap past the end, and that looking up an observation by code keeps a text
 * containing the separator.
 */
package com.selratec.edelivery;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules that the jobs rest on: splitting replies and cycling statuses and observations. */
public class RulesTest {

    @Test
    public void separateKeepsEmptyMiddlePiecesAndDropsATrailingOne() {
        ZoomSimpleXmlRpc rpc = new ZoomSimpleXmlRpc();
        ZoomStatusObservaciones zso = new ZoomStatusObservaciones();
        // Trace: "a::b" gives a, an empty piece, b; "a:b:" gives a, b with no empty last piece; ""
        // gives no pieces.
        String[] texts = {"a::b", "a:b:", ""};
        List<List<String>> pieces = List.of(List.of("a", "", "b"), List.of("a", "b"), List.of());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(pieces.get(i), new ArrayList<>(rpc.separate(texts[i], ":")));
            assertEquals(pieces.get(i), new ArrayList<>(zso.separate(texts[i], ":")));
        }
    }

    @Test
    public void statusesAndObservationsCycleBackToTheFirstPastTheEnd() {
        ZoomStatusObservaciones zso = new ZoomStatusObservaciones();
        // The cursors are static, so they are reset first; size() calls then return every entry
        // once, the last one is checked, and one more call wraps to the first.
        ZoomStatusObservaciones.index_st = 0;
        ZoomStatusObservaciones.index_obs = 0;
        ZoomEstatus status = null;
        for (int i = 0; i < zso.status.size(); i++) {
            status = zso.getEstatusActual();
        }
        assertEquals("25 ZA", status.getCodestatus() + " " + status.getSiglas());
        status = zso.getEstatusActual();
        assertEquals("42 AD", status.getCodestatus() + " " + status.getSiglas());

        ZoomObs obs = null;
        for (int i = 0; i < zso.obs.size(); i++) {
            obs = zso.getObsActual();
        }
        assertEquals("34 11 TRANSPORTE ACCIDENTADO", obs.getCodobs() + " " + obs.getCodestatus() + " " + obs.getObs());
        obs = zso.getObsActual();
        assertEquals("1 44 VERIFICAR SERVICIO", obs.getCodobs() + " " + obs.getCodestatus() + " " + obs.getObs());
    }

    @Test
    public void anObservationWhoseTextHoldsAColonKeepsItAllAndItsStatus() {
        // The text of observation 26 holds a colon, so the whole text and its status code must
        // survive the split.
        ZoomObs obs = new ZoomStatusObservaciones().getObsCodObs("26");
        assertEquals("31 FECHA ESPERADA DE PAGO: DIA / MES / ANO", obs.getCodestatus() + " " + obs.getObs());
    }
}
