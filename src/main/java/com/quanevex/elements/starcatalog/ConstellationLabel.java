/*
 * Marks where a constellation's name is drawn. The constructor registers the label's RA/Dec point
 * with the native catalog, and updateMappings copies its projected position and horizon state
 * back.
 */
package com.quanevex.elements.starcatalog;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.jni.Jni;

public class ConstellationLabel extends EquatorialCoord {
	public int id;
	public ScreenCoord toScreenCoord = null;
	public boolean isAboveHorizon = false;
	public String name=null;
	

	public ConstellationLabel(double valRA_rads, double valDec_rads) {
		super(valRA_rads, valDec_rads);
		id = Jni.createCatalogId();
		Jni.appendStar (id, valRA_rads, valDec_rads, 0, 0, 0, true);				
	}

	public void updateMappings() {	
		// Bit 0 of visibility marks a point on screen, whose x and y sit interleaved in
		// screenCoords at id*2 and id*2+1; bit 1 marks it above the horizon.
		toScreenCoord = (Jni.visibility[id] & 1) == 1 ? new ScreenCoord(Jni.screenCoords[id * 2],Jni.screenCoords[id * 2 + 1]) :  null;
		isAboveHorizon = (Jni.visibility[id] & 2) == 2;
	}

}
