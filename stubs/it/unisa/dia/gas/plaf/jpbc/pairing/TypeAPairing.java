// Stand-in for jPBC 1.2, which no registry serves: the type A pairing that muPre calls.
// G1 = G2: the points of order r on y^2 = x^3 + x over F_q (q = 3 mod 4, q + 1 = h r), as {x, y}, {null, null} at infinity.
// GT: the order-r subgroup of F_q^2 = F_q[i]/(i^2 + 1), as {a, b} for a + b i. Zr: {a} mod r.
package it.unisa.dia.gas.plaf.jpbc.pairing;

import it.unisa.dia.gas.jpbc.CurveParameters;
import it.unisa.dia.gas.jpbc.Element;
import it.unisa.dia.gas.jpbc.Field;
import it.unisa.dia.gas.jpbc.Pairing;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.function.BinaryOperator;

import static java.math.BigInteger.ONE;
import static java.math.BigInteger.ZERO;

public class TypeAPairing implements Pairing {
	static final int ZR = 0, G = 1, GT = 2;
	static final BigInteger[] INFINITY = new BigInteger[2], UNIT = {ONE, ZERO};
	final SecureRandom random = new SecureRandom();
	final BigInteger q, h, r;

	public TypeAPairing(CurveParameters params) {
		q = params.getBigInteger("q");
		h = params.getBigInteger("h");
		r = params.getBigInteger("r");
	}

	public Field getG1() {
		return () -> new E(G, INFINITY);
	}

	public Field getG2() {
		return getG1();
	}

	public Field getZr() {
		return () -> new E(ZR, ZERO);
	}

	// Tate pairing with the distortion map (x, y) -> (-x, i y): Miller's loop over the bits of r, then the power (q^2 - 1) / r
	public Element pairing(Element in1, Element in2) {
		BigInteger[] p = ((E) in1).v, t = p, d = ((E) in2).v, f = UNIT;
		if (p[0] == null || d[0] == null) return new E(GT, UNIT);
		for (int i = r.bitLength() - 2; i >= 0; i--) {
			f = mul(mul(f, f), line(t, t, d));
			t = add(t, t);
			if (r.testBit(i)) {
				f = mul(f, line(t, p, d));
				t = add(t, p);
			}
		}
		// (q^2 - 1) / r = (q - 1) h, and f^(q - 1) = conj(f) / f = conj(f)^2 / (a^2 + b^2)
		BigInteger[] c = {f[0], f[1].negate()};
		c = mul(c, c);
		BigInteger n = f[0].pow(2).add(f[1].pow(2)).modInverse(q);
		return new E(GT, pow(new BigInteger[] {c[0].multiply(n).mod(q), c[1].multiply(n).mod(q)}, h, this::mul, UNIT));
	}

	// the line through a and b at (-x, i y) of d; a vertical line lies in F_q, which the final power kills, so it is dropped
	BigInteger[] line(BigInteger[] a, BigInteger[] b, BigInteger[] d) {
		BigInteger l = slope(a, b);
		if (l == null) return UNIT;
		return new BigInteger[] {l.multiply(d[0].add(a[0])).subtract(a[1]).mod(q), d[1]};
	}

	// the slope of the line through a and b, the tangent where they are equal; null where it is vertical
	BigInteger slope(BigInteger[] a, BigInteger[] b) {
		if (!a[0].equals(b[0])) return b[1].subtract(a[1]).multiply(b[0].subtract(a[0]).modInverse(q)).mod(q);
		if (!a[1].equals(b[1]) || a[1].signum() == 0) return null;
		return a[0].pow(2).multiply(BigInteger.valueOf(3)).add(ONE).multiply(a[1].shiftLeft(1).modInverse(q)).mod(q);
	}

	BigInteger[] add(BigInteger[] a, BigInteger[] b) {
		if (a[0] == null) return b;
		if (b[0] == null) return a;
		BigInteger l = slope(a, b);
		if (l == null) return INFINITY;
		BigInteger x = l.multiply(l).subtract(a[0]).subtract(b[0]).mod(q);
		return new BigInteger[] {x, l.multiply(a[0].subtract(x)).subtract(a[1]).mod(q)};
	}

	BigInteger[] mul(BigInteger[] a, BigInteger[] b) {
		return new BigInteger[] {a[0].multiply(b[0]).subtract(a[1].multiply(b[1])).mod(q), a[0].multiply(b[1]).add(a[1].multiply(b[0])).mod(q)};
	}

	// a^k by square and multiply, for points (op = add) and for GT (op = mul)
	static BigInteger[] pow(BigInteger[] a, BigInteger k, BinaryOperator<BigInteger[]> op, BigInteger[] one) {
		BigInteger[] s = one;
		for (int i = k.bitLength() - 1; i >= 0; i--) {
			s = op.apply(s, s);
			if (k.testBit(i)) s = op.apply(s, a);
		}
		return s;
	}

	BigInteger random(BigInteger m) {
		return new BigInteger(m.bitLength() + 64, random).mod(m);
	}

	class E implements Element {
		final int kind;
		BigInteger[] v;

		E(int kind, BigInteger... v) {
			this.kind = kind;
			this.v = v;
		}

		// in G: a random x where x^3 + x is a square, y its root, times the cofactor h
		public Element setToRandom() {
			if (kind == ZR) v = new BigInteger[] {random(r)};
			while (kind == G) {
				BigInteger x = random(q), s = x.pow(3).add(x).mod(q), y = s.modPow(q.add(ONE).shiftRight(2), q);
				if (!y.multiply(y).mod(q).equals(s)) continue;
				v = pow(new BigInteger[] {x, y}, h, TypeAPairing.this::add, INFINITY);
				if (v[0] != null) break;
			}
			return this;
		}

		public Element duplicate() {
			return new E(kind, v);
		}

		public Element powZn(Element e) {
			BigInteger k = ((E) e).v[0];
			v = kind == G ? pow(v, k, TypeAPairing.this::add, INFINITY) : pow(v, k, TypeAPairing.this::mul, UNIT);
			return this;
		}

		/**
		 * This is always Zr addition mod r, whatever the kind; jPBC adds points for G elements.
		 */
		public Element add(Element e) {
			v = new BigInteger[] {v[0].add(((E) e).v[0]).mod(r)};
			return this;
		}

		public Element negate() {
			v = new BigInteger[] {v[0].negate().mod(r)};
			return this;
		}

		public Element div(Element e) {
			v = new BigInteger[] {v[0].multiply(((E) e).v[0].modInverse(r)).mod(r)};
			return this;
		}

		/**
		 * This multiplies in F_q^2, so it fits GT only; jPBC also multiplies Zr elements and adds
		 * G1 points.
		 */
		public Element mul(Element e) {
			v = TypeAPairing.this.mul(v, ((E) e).v);
			return this;
		}

		public boolean equals(Object o) {
			return o instanceof E && ((E) o).kind == kind && Arrays.equals(((E) o).v, v);
		}
	}
}
