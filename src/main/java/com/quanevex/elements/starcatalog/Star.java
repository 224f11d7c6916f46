/*
 * Wraps one catalog star. The constructor finds its Yale entry by HR number, registers position,
 * magnitude and proper motion with the native catalog under a fresh id, and derives a draw size
 * from brightness; updateMappings later pulls the native projection results for that id.
 */
package com.quanevex.elements.starcatalog;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.funclibs.BayerSymbols;
import com.quanevex.elements.funclibs.Utils;
import com.quanevex.elements.jni.Jni;

public class Star {
	public int id, mag100;
	private int hrRef;
	public float sizeFactor;
	public ScreenCoord toScreenCoord = null;
	public boolean isAboveHorizon = false;
	public double crosshairCharge = 0;
	public String bayer, name = null;
	public Constellation constellation = null;
	public boolean isTagged = false;

	public Star(String bayerCondensed, String name, YaleCatalog yaleCatalog, int hrRef) {
		// Only the text before the first underscore is looked up in the Bayer symbol map.
		this.bayer = BayerSymbols.ucode.get(bayerCondensed.split("_")[0]);
		this.name = name;	
		this.hrRef = hrRef;
		this.id = Jni.createCatalogId();		
		// The HR number must exist in the catalog, or the next line dereferences null; the loader
		// checks this before constructing a Star.
		YaleCatalog.Item yaleItem = yaleCatalog.items.get(hrRef);
		mag100 = yaleItem.mag100;
		Jni.appendStar(id, yaleItem.j2000raRad, yaleItem.j2000decRad, yaleItem.mag100, yaleItem.dRA_masyr, yaleItem.dDec_masyr, false);
		// Brighter stars get larger sizes: mag100 200 (magnitude 2.0) gives 2*exp(0) = 2, so
		// sizeFactor = 0.2*2 = 0.4.
		sizeFactor = (float)(0.2 * Utils.clamp(2 *  Math.exp(- (mag100/100.0 - 2) / 2), 0.1, 3));
		yaleItem.isLoaded = true;
	}	

	public int getHR() {
		
		return hrRef;
	}

	
	public void updateMappings() {
		toScreenCoord = (Jni.visibility[id] & 1) == 1 ? new ScreenCoord(Jni.screenCoords[id * 2],Jni.screenCoords[id * 2 + 1]) :  null;
		isAboveHorizon = (Jni.visibility[id] & 2) == 2;
	}
	
}
