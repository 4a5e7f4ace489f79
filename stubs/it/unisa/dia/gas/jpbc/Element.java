// Stand-in for jPBC 1.2, which no registry serves: only the members that muPre calls.
// Each operation changes the element it is called on and returns it; duplicate() is a copy.
package it.unisa.dia.gas.jpbc;

public interface Element {
	Element setToRandom();
	Element duplicate();
	Element powZn(Element e);
	Element add(Element e);
	Element negate();
	Element div(Element e);
	Element mul(Element e);
}
