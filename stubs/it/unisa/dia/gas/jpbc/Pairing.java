// Stand-in for jPBC 1.2, which no registry serves: only the members that muPre calls.
package it.unisa.dia.gas.jpbc;

public interface Pairing {
	Field getG1();
	Field getG2();
	Field getZr();
	Element pairing(Element in1, Element in2);
}
