/*
 * Runs one pairing-based proxy re-encryption demo in a single method. It builds a type A pairing
 * from the embedded curve text and makes two key sets that share g and h. From them it derives a
 * re-encryption key, then encrypts for user 1, decrypts, re-encrypts toward user 2 and decrypts
 * again, printing each outcome and its elapsed milliseconds. All state lives in locals of setup,
 * and every later check reuses the h1 and h2 drawn during encryption, so the steps must run in
 * this order.
 */
package PRE;

import it.unisa.dia.gas.jpbc.CurveParameters;
import it.unisa.dia.gas.jpbc.Element;
import it.unisa.dia.gas.jpbc.Pairing;
import it.unisa.dia.gas.plaf.jpbc.pairing.DefaultCurveParameters;
import it.unisa.dia.gas.plaf.jpbc.pairing.PairingFactory;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class muPre {
	
	/**
	 * Curve parameters in the key-and-value line format that DefaultCurveParameters.load parses.
	 */
	private static String curveParams = "type a\n" +
	        "q 8780710799663312522437781984754049815806883199414208211028653399266475630880222957078625179422662221423155858769582317459277713367317481324925129998224791\n" +
	        "h 12016012264891146079388821366740534204802954401251311822919615131047207289359704531102844802183906537786776\n" +
	        "r 730750818665451621361119245571504901405976559617\n" +
	        "exp2 159\n" +
	        "exp1 107\n" +
	        "sign1 1\n" +
	        "sign0 1\n";
	
	public static void main(String[] args) {
		setup();
	}
	
	public static void setup() {
		
		//step(1): prepare
		muPrePub pub1 = new muPrePub();
		muPrePub pub2 = new muPrePub();
		muPreSK msk1 = new muPreSK();
		muPreSK msk2 = new muPreSK();
		// pub1 keeps both the text and the pairing built from it; the local pairing below serves
		// both users.
		CurveParameters params = new DefaultCurveParameters().load(new ByteArrayInputStream(curveParams.getBytes()));
		pub1.pairingDesc = curveParams;
		pub1.p = PairingFactory.getPairing(params);
		Pairing pairing = pub1.p;
		
		//step(2): pub-msk.part1
		pub1.pre_g = pairing.getG1().newElement();
		pub1.pre_g.setToRandom();
		pub1.pre_h = pairing.getG2().newElement();
		pub1.pre_h.setToRandom();
		// Both users must share g and h, because re-encryption only raises exponents and leaves
		// each element on its original base.
		pub2.pre_g = pub1.pre_g.duplicate();
		pub2.pre_h = pub1.pre_h.duplicate();
		msk1.pre_x1 = pairing.getZr().newElement();
		msk1.pre_x1.setToRandom();		
		msk1.pre_x2 = pairing.getZr().newElement();
		msk1.pre_x2.setToRandom();		
		msk1.pre_z1 = pairing.getZr().newElement();
		msk1.pre_z1.setToRandom();		
		pub1.pre_X_1 = pub1.pre_g.duplicate();
		pub1.pre_X_1.powZn(msk1.pre_x1);
		pub1.pre_X_2 = pub1.pre_g.duplicate();
		pub1.pre_X_2.powZn(msk1.pre_x2);
		pub1.pre_Z_1 = pub1.pre_g.duplicate();
		pub1.pre_Z_1.powZn(msk1.pre_z1);
		pub1.pre_Z_2 = pub1.pre_g.duplicate();
		// z2 is set to (x1 - z1)/x2 so that z1 + x2*z2 = x1; e.g. x1=10, z1=4, x2=3 gives z2=2 and
		// 4+3*2=10. z1 is copied first because negate changes its element in place.
		Element zx1 = msk1.pre_x1.duplicate();
		Element zz1_neg = msk1.pre_z1.duplicate();
		zx1.add(zz1_neg.negate());
		zx1.div(msk1.pre_x2);
		msk1.pre_z2 = zx1.duplicate();
		pub1.pre_Z_2.powZn(msk1.pre_z2);
		// These two pairings are computed once here so encryption only has to raise them to r.
		pub1.pre_X_1g = pairing.pairing(pub1.pre_X_1, pub1.pre_g);
		pub1.pre_X_1h = pairing.pairing(pub1.pre_X_1, pub1.pre_h);
		
		//step(2): pub-msk.part2
		msk2.pre_x1 = pairing.getZr().newElement();
		msk2.pre_x1.setToRandom();		
		msk2.pre_x2 = pairing.getZr().newElement();
		msk2.pre_x2.setToRandom();		
		msk2.pre_z1 = pairing.getZr().newElement();
		msk2.pre_z1.setToRandom();
		pub2.pre_X_1 = pub2.pre_g.duplicate();
		pub2.pre_X_1.powZn(msk2.pre_x1);
		pub2.pre_X_2 = pub2.pre_g.duplicate();
		pub2.pre_X_2.powZn(msk2.pre_x2);
		pub2.pre_Z_1 = pub2.pre_g.duplicate();
		pub2.pre_Z_1.powZn(msk2.pre_z1);
		pub2.pre_Z_2 = pub2.pre_g.duplicate();
		zx1 = msk2.pre_x1.duplicate();
		zz1_neg = msk2.pre_z1.duplicate();
		zx1.add(zz1_neg.negate());
		zx1.div(msk2.pre_x2);
		msk2.pre_z2 = zx1.duplicate();
		pub2.pre_Z_2.powZn(msk2.pre_z2);
		pub2.pre_X_1g = pairing.pairing(pub2.pre_X_1, pub2.pre_g);
		pub2.pre_X_1h = pairing.pairing(pub2.pre_X_1, pub2.pre_h);
		
		//step(3): reKeyGen
		muPreReKey rekey = new muPreReKey();
		// rk1 = z1/z1' and rk2 = z2/z2', where the primed values are user 2's; user 2's z values
		// later cancel the denominators.
		rekey.rk1 = msk1.pre_z1.duplicate();
		rekey.rk1.div(msk2.pre_z1);
		rekey.rk2 = msk1.pre_z2.duplicate();
		rekey.rk2.div(msk2.pre_z2);
		
		//step(4): muPreFullEnc
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startTime = new Date();
		String start = df.format(startTime);
		System.out.println("Starting at " + start);
		muPreCph cph = new muPreCph();
		Element r = pairing.getZr().newElement();
		r.setToRandom();
		cph.u1 = pub1.pre_g.duplicate();
		cph.u1.powZn(r);
		cph.u2 = pub1.pre_X_2.duplicate();
		cph.u2.powZn(r);
		cph.u3 = pub1.pre_X_1g.duplicate();
		cph.u3.powZn(r);
		// The copy of g only supplies a G1 element, which setToRandom overwrites; h1 is saved
		// before powZn changes u4 in place, since later checks pair against it.
		cph.u4 = pub1.pre_g.duplicate();
		cph.u4.setToRandom();
		Element h1 = cph.u4.duplicate();
		cph.u4.powZn(r);
		cph.u5 = pub1.pre_g.duplicate();
		cph.u5.setToRandom();
		Element h2 = cph.u5.duplicate();
		cph.u5.powZn(r);
		// sk = e(X_1,h)^r is the session key that decryption must reproduce.
		cph.sk = pub1.pre_X_1h.duplicate();
		cph.sk.powZn(r);
		System.out.println("Encryption succeeds");
		Date endTime1 = new Date();
		long time1 = endTime1.getTime()-startTime.getTime();
		System.out.println("Encryption time: " + time1 + "ms");
		
		//step(5): muPreFullDec
		Element t1, t2, sessionkey;
		boolean valid = false;
		int flag = 0;
		// The first two checks confirm that u1,u4 and u2,u5 each share one exponent over bases g
		// and X_2. The third holds because e(g,g)^{r(z1+x2*z2)} = e(g,g)^{r*x1} = u3. valid is set
		// only if all three pass.
		if (pairing.pairing(cph.u1,h1).equals(pairing.pairing(pub1.pre_g, cph.u4)))
			if (pairing.pairing(cph.u2,h2).equals(pairing.pairing(pub1.pre_X_2, cph.u5)))
				if (pairing.pairing(cph.u1,pub1.pre_Z_1).mul(pairing.pairing(cph.u2,pub1.pre_Z_2)).equals(cph.u3)) {
					valid = true;
				}
		if (valid) {
			// Copies keep the ciphertext intact, since powZn and mul alter their receivers. The
			// product equals e(g,h)^{r(z1+x2*z2)} = e(X_1,h)^r.
			t1 = cph.u1.duplicate();
			sessionkey = pairing.pairing(t1.powZn(msk1.pre_z1), pub1.pre_h);
			t2 = cph.u2.duplicate();
			sessionkey.mul(pairing.pairing(t2.powZn(msk1.pre_z2), pub1.pre_h));
			if (sessionkey.equals(cph.sk)) {
				flag = 1;
				System.out.println("Decryption succeeds.");
			}
		}
		// flag stays 0 if any check or the key comparison fails.
		if (flag==0) {
			System.out.println("Decryption fails.");
		}
		Date endTime2 = new Date();
		long time2 = endTime2.getTime()-endTime1.getTime();
		System.out.println("Decryption time: " + time2 + "ms");
		
		//step(6): muPreFullReEnc
		valid = false;
		flag = 0;
		muPreCph cph_new = new muPreCph();
		if (pairing.pairing(cph.u1,h1).equals(pairing.pairing(pub1.pre_g, cph.u4)))
			if (pairing.pairing(cph.u2,h2).equals(pairing.pairing(pub1.pre_X_2, cph.u5)))
				if (pairing.pairing(cph.u1,pub1.pre_Z_1).mul(pairing.pairing(cph.u2,pub1.pre_Z_2)).equals(cph.u3)) {
					valid = true;
				}
		if (valid) {
			// u1,u4 are scaled by rk1 and u2,u5 by rk2, so each checked pair keeps a common
			// exponent; u3 and sk carry no user exponent and are copied unchanged.
			cph_new.u1 = cph.u1.duplicate();
			cph_new.u1.powZn(rekey.rk1);
			cph_new.u2 = cph.u2.duplicate();
			cph_new.u2.powZn(rekey.rk2);
			cph_new.u3 = cph.u3.duplicate();
			cph_new.u4 = cph.u4.duplicate();
			cph_new.u4.powZn(rekey.rk1);
			cph_new.u5 = cph.u5.duplicate();
			cph_new.u5.powZn(rekey.rk2);
			cph_new.sk = cph.sk.duplicate();
			flag = 1;
			System.out.println("Re-Encryption succeeds.");
		}
		if (flag==0) {
			System.out.println("Re-Encryption fails.");
		}
		Date endTime3 = new Date();
		long time3 = endTime3.getTime()-endTime2.getTime();
		System.out.println("Re-Encryption time: " + time3 + "ms");
		
		//step(7): muPreFullReDec
		valid = false;
		flag = 0;
		// u1 now holds g^{r*z1/z1'}, and pairing it with user 2's g^{z1'} restores e(g,g)^{r*z1}.
		// The second check still uses pub1's X_2, the base of u2.
		if (pairing.pairing(cph_new.u1,h1).equals(pairing.pairing(pub2.pre_g, cph_new.u4)))
			if (pairing.pairing(cph_new.u2,h2).equals(pairing.pairing(pub1.pre_X_2, cph_new.u5)))
				if (pairing.pairing(cph_new.u1,pub2.pre_Z_1).mul(pairing.pairing(cph_new.u2,pub2.pre_Z_2)).equals(cph_new.u3)) {
					valid = true;
				}
		if (valid) {
			// This yields the same e(X_1,h)^r that encryption stored.
			t1 = cph_new.u1.duplicate();
			sessionkey = pairing.pairing(t1.powZn(msk2.pre_z1), pub2.pre_h);
			t2 = cph_new.u2.duplicate();
			sessionkey.mul(pairing.pairing(t2.powZn(msk2.pre_z2), pub2.pre_h));
			if (sessionkey.equals(cph_new.sk)) {
				flag = 1;
				System.out.println("Re-Decryption succeeds.");
			}
		}
		if (flag==0) {
			System.out.println("Re-Decryption fails.");
		}
		// Each stage time is the gap between consecutive timestamps, so it includes checks and
		// printing.
		Date endTime4 = new Date();
		long time4 = endTime4.getTime()-endTime3.getTime();
		System.out.println("Re-Decryption time: " + time4 + "ms");
		
	}
	
	
	
 }
