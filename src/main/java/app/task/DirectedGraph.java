/*
 * Directed graph over vertices 0 to count minus 1, stored as adjacency lists, that produces a
 * topological order by repeatedly taking vertices that have no remaining incoming edges.
 */
package app.task;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class DirectedGraph {
    public List<Integer>[] adjacency;
    public int vertexCount;

    public DirectedGraph(int count) {
        vertexCount = count;
        adjacency = new ArrayList[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            adjacency[i] = new ArrayList<>();
        }
    }

    public void addEdge(int from, int to) {
        // An index outside 0 to vertexCount minus 1 throws ArrayIndexOutOfBoundsException; a
        // repeated edge is stored twice and counted twice in the in-degrees.
        adjacency[from].add(to);
    }

    public Vector<Integer> topologicalSort() {
        int[] inDegree = new int[vertexCount];
        for (int vertex = 0; vertex < vertexCount; vertex++) {
            for (int next : adjacency[vertex]) {
                inDegree[next]++;
            }
        }
        LinkedList<Integer> queue = new LinkedList<>();
        for (int vertex = 0; vertex < vertexCount; vertex++) {
            if (inDegree[vertex] == 0) {
                queue.add(vertex);
            }
        }
        int count = 0;
        Vector<Integer> topOrder = new Vector<>();
        while(!queue.isEmpty()) {
            int vertex = queue.poll();
            topOrder.add(vertex);
            for (int next: adjacency[vertex]) {
                // With edges 0→2 and 1→2, vertex 2 starts at in-degree 2 and is queued only after
                // both 0 and 1 have been taken.
                if (--inDegree[next] == 0) {
                    queue.add(next);
                }
            }
            ++count;
        }
        // Vertices on a cycle never reach in-degree zero, so fewer than vertexCount of them get
        // output.
        if(count != vertexCount) {
            throw new IllegalStateException("Exists a cycle in the graph");
        }
        return topOrder;
    }
}
