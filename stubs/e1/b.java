// Stand-in for Firebase's UserAgentPublisher interface (obfuscated name e1.b); used only as a class literal.
package e1;

public interface b {
}
