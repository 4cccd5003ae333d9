// Stand-in for the part of the A/B-testing SDK that the project does not carry: the editor's handler of one socket message kind.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.CodeBlocks.OptimizelyCodeBlocks;
import com.optimizely.Optimizely;

public class RegisterCodeBlockListener {
    public RegisterCodeBlockListener(OptimizelyCodeBlocks codeBlocks, Optimizely optimizely) {
    }
}
