// Stand-in for the host server's chunk source.
package net.minecraft.server.v1_8_R3;

public interface IChunkProvider {
    Chunk getOrCreateChunk(int x, int z);
}
