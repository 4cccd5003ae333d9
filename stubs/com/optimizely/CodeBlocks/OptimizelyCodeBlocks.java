// Stand-in for the part of the A/B-testing SDK that the project does not carry: keeps the code blocks made and sends them to the editor.
package com.optimizely.CodeBlocks;

import com.optimizely.Optimizely;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class OptimizelyCodeBlocks {
    private final Optimizely optimizely;
    private final Map<String, OptimizelyCodeBlock> codeBlocks = new LinkedHashMap<String, OptimizelyCodeBlock>();

    public OptimizelyCodeBlocks(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    public synchronized OptimizelyCodeBlock makeCodeBlock(String codeBlockName, String... branchNames) {
        OptimizelyCodeBlock codeBlock = new OptimizelyCodeBlock(codeBlockName, branchNames);
        codeBlocks.put(codeBlockName, codeBlock);
        return codeBlock;
    }

    public synchronized void sendCodeBlocks() {
        for (OptimizelyCodeBlock codeBlock : codeBlocks.values()) {
            Map<String, Object> message = new HashMap<String, Object>();
            message.put("action", "registerCodeBlock");
            message.put("name", codeBlock.name);
            message.put("branchNames", Arrays.asList(codeBlock.branchNames));
            optimizely.sendMap(message);
        }
    }
}
