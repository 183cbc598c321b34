// Stand-in for Minecraft's data component type, named for printing.
package net.minecraft;

public record ComponentType<T>(String name) {}
