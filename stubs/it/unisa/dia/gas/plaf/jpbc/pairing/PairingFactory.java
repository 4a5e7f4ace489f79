// Stand-in for jPBC 1.2, which no registry serves: only the members that muPre calls.
package it.unisa.dia.gas.plaf.jpbc.pairing;

import it.unisa.dia.gas.jpbc.CurveParameters;
import it.unisa.dia.gas.jpbc.Pairing;

public class PairingFactory {
	// type A curves only
	public static Pairing getPairing(CurveParameters params) {
		return new TypeAPairing(params);
	}
}
