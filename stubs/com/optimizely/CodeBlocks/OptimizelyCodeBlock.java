// Stand-in for the part of the A/B-testing SDK that the project does not carry: a code block kept with its branch names.
package com.optimizely.CodeBlocks;

public class OptimizelyCodeBlock {
    final String name;
    final String[] branchNames;

    OptimizelyCodeBlock(String name, String[] branchNames) {
        this.name = name;
        this.branchNames = branchNames;
    }
}
