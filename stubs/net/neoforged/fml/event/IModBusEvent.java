// Stand-in for FML's IModBusEvent (NeoForge cannot be had here): marks events posted on the mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
