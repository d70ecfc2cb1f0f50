// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.claims.player;

public interface IPlayerChunkClaim {}
