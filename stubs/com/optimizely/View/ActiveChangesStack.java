// Stand-in for the part of the A/B-testing SDK that the project does not carry: the stack of view changes made by the editor.
package com.optimizely.View;

public class ActiveChangesStack {
}
