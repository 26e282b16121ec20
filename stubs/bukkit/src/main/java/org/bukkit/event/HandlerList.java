// Stand-in for the Bukkit API (stubs/): the handler list an event class carries. The stand-in
// server finds handlers by their parameter type, so this list holds nothing.
package org.bukkit.event;

public class HandlerList {
}
