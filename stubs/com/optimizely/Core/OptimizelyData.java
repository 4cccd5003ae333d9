// Stand-in for the part of the A/B-testing SDK that the project does not carry: the project's data file (experiments, goals, tags), kept in memory; there is no server to fetch it from.
package com.optimizely.Core;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.Network.OptimizelyNetworkResult;
import com.optimizely.Optimizely;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptimizelyData {
    private final HashMap<String, OptimizelyExperiment> experimentsById = new HashMap<String, OptimizelyExperiment>();
    private final List<OptimizelyGoal> goals = new ArrayList<OptimizelyGoal>();
    private final Map<String, String> customTags = new HashMap<String, String>();
    private boolean shouldLoadData = true;

    public OptimizelyData(Optimizely optimizely, OptimizelyBucketing bucketing) {
    }

    public HashMap<String, OptimizelyExperiment> getExperimentsById() {
        return experimentsById;
    }

    public List<OptimizelyGoal> getGoals() {
        return goals;
    }

    public synchronized void setCustomTag(String key, String value) {
        customTags.put(key, value);
    }

    /** No data file is stored on the device. */
    public boolean loadLocalDataFile() {
        return false;
    }

    public synchronized void setShouldLoadData(boolean shouldLoadData) {
        this.shouldLoadData = shouldLoadData;
    }

    /** Without a server the data file is the one held here: a project with no experiments nor goals. */
    public void fetchRemoteDataFile(OptimizelyNetworkResult<String> result) {
        if (result != null) {
            result.onDownloadFinished("{\"experiments\":[],\"goals\":[]}");
        }
    }
}
